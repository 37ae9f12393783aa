/*
 * Shows a drama's episodes as a bottom-anchored dialog: a tab strip of episode ranges sits above a
 * ViewPager whose pages are three-column grids of up to 30 episodes each. setDramaData stores the
 * drama, the unlocked set and the current episode, and switches lockMode to 1. updateDrama then
 * rebuilds the page list, refreshes the tab titles and creates one RecyclerView with its own
 * DramaDialogAdapter per page. Data may arrive before the views exist, so viewsReady gates
 * updateDrama and bindViews replays it once the views are built. Clicks from every grid come back
 * through onItemClicked and go on to the OnEpisodeSelectedListener.
 */
package com.brivalio.v.show.plays.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.ArraySet
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bytedance.sdk.dp.DPDrama
import unnamed.DensityUtils
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.brivalio.v.show.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import unnamed.DpUtil
import unnamed.NavIndicator
import unnamed.NavTitleView
import unnamed.ScreenUtil
import unnamed.TitleNavigatorAdapter
import kotlin.math.min

class DPDramaSelectedDialog : DialogFragment(), DramaDialogAdapter.OnItemClickListener {

    private lateinit var rootView: View
    private lateinit var descText: TextView
    private lateinit var titleText: TextView
    private lateinit var indicator: MagicIndicator
    private lateinit var viewPager: ViewPager

    private var drama: DPDrama? = null

    /**
     * Stays false until bindViews has built the indicator and pager, so that updateDrama never
     * touches an uninitialised lateinit view.
     */
    private var viewsReady = false

    //是否 开启 集锁定
    private var lockMode = 0
    private var pageCount = 0
    private var currentEpisode = 0
    /**
     * This one instance is handed by reference to every page adapter, and setDramaData clears and
     * refills it in place, so adapters that already exist read the new contents on their next
     * bind.
     */
    private val unlockedEpisodes: ArraySet<Int> = ArraySet()
    /**
     * Page i covers episodes i*30+1 up to (i+1)*30, cut off at the drama's total.
     */
    private val episodesPerPage = 30
    private val pages: ArrayList<EpisodePage> = ArrayList()

    private var navigator: CommonNavigator? = null
    private var freeEpisodeCount = 0

    //每个分页对应的 RecyclerView
    private val recyclerViews: ArrayList<RecyclerView> = ArrayList()
    private var pagerAdapter: PagerAdapter? = null

    private var listener: OnEpisodeSelectedListener? = null


    /**
     * Stretches the window to the full screen width, pins it to the bottom and applies the slide
     * animation. dialog!! throws if the fragment has no dialog.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window
        val params = window?.attributes
        params?.width = ScreenUtil.getScreenWidth(context)
        params?.gravity = Gravity.BOTTOM
        window?.setWindowAnimations(R.style.bottomDialogAnim)
    }


    /**
     * DialogFragment reads the style when it creates its dialog, so setStyle has to run here,
     * before that happens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MatchWidthDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_dpdrama_selected, container, false)
        bindViews()
        return rootView
    }

    /**
     * initIndicator must run after viewPager is found, because it binds the indicator to the
     * pager. viewsReady is set only after both setups are done.
     */
    private fun bindViews() {
        titleText = rootView.findViewById(R.id.tvTitle)
        descText = rootView.findViewById(R.id.tvDesc)
        indicator = rootView.findViewById<MagicIndicator>(R.id.indicator)
        viewPager = rootView.findViewById<ViewPager>(R.id.vpDPDrama)

        initIndicator()
        initViewPager()
        viewsReady = true
        // Applies data that setDramaData stored while the views did not exist yet.
        drama?.let {
            updateDrama(it, currentEpisode)
        }
    }

    /**
     *设置进来的数据已经解锁的集
     * @param drama
     * @param unlockArray
     */
    fun setDramaData(drama: DPDrama, unlockArray: Set<Int>, currentEpisode: Int) {
        // Can be called before or after the dialog is shown. Before, it only stores the fields;
        // after, it rebuilds every page at once.
        this.drama = drama
        this.unlockedEpisodes.clear()
        this.unlockedEpisodes.addAll(unlockArray)
        this.currentEpisode = currentEpisode
        // Every adapter built from now on hides the lock only for episodes in unlockedEpisodes.
        this.lockMode = 1
        updateDrama(drama, currentEpisode)
    }

    private fun updateDrama(dpDrama: DPDrama, currentEpisode:Int) {

        if (!viewsReady) return
        val totalEpisodes = dpDrama.total

        titleText.text = dpDrama.title
        // The title shows the current episode and the total; status 1 picks the "not finished"
        // label and any other value picks "finished".
        descText.text = "第${currentEpisode}集｜共${dpDrama.total}集 ${if(dpDrama.status==1) "未完结" else "已完结"}"
        // Rounds up: 65 episodes gives 65/30 = 2 with remainder 5, so 3 pages; 60 gives exactly 2;
        // 0 gives no pages.
        pageCount = totalEpisodes / episodesPerPage + if (totalEpisodes % episodesPerPage > 0) 1 else 0

        pages.clear()
        for (i in 0 until pageCount) {
            val start = i * episodesPerPage + 1
            // For 65 episodes, page 2 has start 61 and end min(65, 90) = 65, so count is 5 and the
            // label is "61-65".
            val end = min(totalEpisodes, (i + 1) * episodesPerPage)
            val count = end - start + 1
            pages.add(EpisodePage(i, count,  "$start-$end"))
        }

        navigator?.apply {
            // The navigator adapter reads pages lazily, so notifying it now redraws the tabs from
            // the rebuilt list.
            adapter?.notifyDataSetChanged()
        }
        populateRecyclerViews()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : TitleNavigatorAdapter() {
            override fun getCount(): Int {
                return pages.size
            }

            override fun getTitleView(context: Context?, index: Int): NavTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = pages[index].label
                simplePagerTitleView.normalColor = Color.parseColor("#999999")
                simplePagerTitleView.selectedColor = Color.parseColor("#333333")
                simplePagerTitleView.textSize = 14f
                // A tab click moves the pager; the ViewPagerHelper binding below keeps the tab
                // highlight following swipes.
                simplePagerTitleView.setOnClickListener { viewPager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): NavIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = DensityUtils.dp2px(requireContext(),1.5f).toFloat()
                indicator.yOffset = DpUtil.dpToPx(context, 3.0).toFloat()
                indicator.setColors(Color.parseColor("#FD9259"))
                return indicator
            }
        }
        navigator = commonNavigator
        indicator.setNavigator(navigator)

        ViewPagerHelper.bind(indicator, viewPager)
    }

    /**
     * Creates new RecyclerViews and adapters on every call instead of reusing the old ones; drama
     * has been set by the time updateDrama reaches this point.
     */
    private fun populateRecyclerViews() {

        recyclerViews.clear()
        for (pageInfo in pages) {
            val rv = RecyclerView(requireContext())
            
            val gridLayoutManager = GridLayoutManager(requireContext(), 3)
            rv.layoutManager = gridLayoutManager
            // The first episode is the page index times 30 plus 1; for page 1 that is 31.
            val adapter = DramaDialogAdapter(requireContext(), drama!!, pageInfo.index * episodesPerPage + 1, pageInfo.count)
            adapter.setFreeEpisodeCount(freeEpisodeCount)
            adapter.setUnlockedEpisodes(unlockedEpisodes)
            adapter.setLockMode(lockMode)
            adapter.setOnItemClickListener(this)
            rv.adapter = adapter
            rv.addItemDecoration(GridSpacingItemDecoration(3, DensityUtils.dp2px(requireContext(),8f), DensityUtils.dp2px(requireContext(),8f), true))
            recyclerViews.add(rv)
        }
        // The pager count follows recyclerViews.size, so the pager is notified only after the list
        // is refilled; it then swaps its pages for the new ones.
        pagerAdapter?.notifyDataSetChanged()
    }

    /**
     * The pager shows the views in recyclerViews directly, and each page object is the view
     * itself, so isViewFromObject is a plain equality check.
     */
    private fun initViewPager() {

        pagerAdapter = object : PagerAdapter() {

            override fun getCount(): Int {
                return recyclerViews.size
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            // Every page is rebuilt on a refresh, so the pager drops all the pages it shows.
            override fun getItemPosition(`object`: Any): Int = POSITION_NONE

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val rv: View = recyclerViews[position]
                container.addView(rv)
                return rv
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
        }
        viewPager.setAdapter(pagerAdapter)
    }

    /**
     * 当前选择第几集
     * @param position
     * @param episodeIndex
     */
    override fun onItemClicked(position: Int, episodeIndex: Int) {
        // position is not used; the listener gets the 1-based episode number, and the click is
        // dropped if no listener is set.
        listener?.onEpisodeSelected(episodeIndex)
    }



    /**
     * Passing null removes the current listener.
     */
    fun setListener(listener: OnEpisodeSelectedListener?) {
        this.listener = listener
    }


    /**
     * 选中某一集 监听
     */
    interface OnEpisodeSelectedListener {
        /**
         * episodeIndex is the 1-based episode number, not a position within a page.
         */
        fun onEpisodeSelected(episodeIndex: Int)
    }
}
