/*
 * Binds one page of episode tiles. Position p maps to episode startEpisode + p, and each tile
 * shows that number, the drama's cover and a lock overlay chosen by lockMode. Nothing here calls
 * notifyDataSetChanged, so the setters have to run before the items bind; DPDramaSelectedDialog
 * calls them straight after construction. Tile clicks report both the position and the episode
 * number.
 */
package com.brivalio.v.show.plays.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArraySet
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.dp.DPDrama
import com.garrilix.common.widget.RoundedImageView
import com.brivalio.v.show.R
import unnamed.ImageLoader

class DramaDialogAdapter(val context: Context, private val drama: DPDrama, private val startEpisode: Int, private val itemCount: Int) :
    RecyclerView.Adapter<DramaDialogAdapter.ViewHolder>() {


    /**
     * The set is held by reference, so changes the owner makes to it show on the next bind.
     */
    private var unlockedEpisodes: Set<Int> = ArraySet()

    private var freeEpisodeCount: Int = 0

    // 0：按免费集数解锁，1：按已解锁集合解锁，其它：全部锁定
    private var lockMode: Int = -1

    // 监听器
    private var listener: OnItemClickListener? = null

    /**
     * This count comes fixed from the constructor and does not change when the data changes.
     */
    override fun getItemCount(): Int {
        return itemCount
    }

    fun setUnlockedEpisodes(unlock:Set<Int>){
        this.unlockedEpisodes = unlock
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_dialog_drama, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With startEpisode 31, position 4 is episode 35.
        val targetEpisode = startEpisode + position

        holder.titleView.text = "第${targetEpisode}集"

        // Both views are set on every branch because holders are recycled and would otherwise keep
        // the previous tile's state. In mode 0 with freeEpisodeCount 5, only episodes 1 to 5 are
        // unlocked.
        if (lockMode == 0 && freeEpisodeCount >= targetEpisode){
            holder.lockIcon.visibility = View.GONE
            holder.coverMask.visibility = View.GONE
        }else if (lockMode == 1 && unlockedEpisodes.contains(targetEpisode)){
            holder.lockIcon.visibility = View.GONE
            holder.coverMask.visibility = View.GONE
        }else{
            holder.lockIcon.visibility = View.VISIBLE
            holder.coverMask.visibility = View.VISIBLE
        }

        //加载封面图
        val coverImage = drama.coverImage
        ImageLoader.load(context, coverImage, holder.coverImage)

        // 设置点击事件
        holder.itemView.setOnClickListener {
            // The listener is read at click time, so one set after binding still gets the event.
            listener?.onItemClicked(position, targetEpisode)
        }

    }

    /**
     * Each view is looked up once per inflated tile and then reused across binds.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var coverImage = itemView.findViewById<RoundedImageView>(R.id.rivCover)

        var titleView = itemView.findViewById<TextView>(R.id.tvTitle)

        var coverMask = itemView.findViewById<View>(R.id.vCover)

        var lockIcon = itemView.findViewById<ImageView>(R.id.ivLock)

    }

    /**
     * @param freeEpisodeCount
     */
    fun setFreeEpisodeCount(freeEpisodeCount: Int) {
        this.freeEpisodeCount = freeEpisodeCount
    }

    fun setLockMode(lockMode: Int) {
        this.lockMode = lockMode
    }


    // 添加点击事件监听器接口
    interface OnItemClickListener {
        fun onItemClicked(position: Int, episodeIndex: Int)
    }

    // 添加设置监听器的方法
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }
}
