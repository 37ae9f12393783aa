/*
 * Fills a three-column grid with the watch history from the Room database. Rows are read in a task
 * given to TaskExecutor.execute, wrapped as DPDramaModel items, and handed to the adapter through
 * TaskExecutor.post. A tap opens DPDramaDetailFragment with the drama under key_drama.
 */
package com.brivalio.v.show.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.DPDramaVideoAdapter
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import unnamed.DPDramaModel
import unnamed.TaskExecutor
import unnamed.UiTask

/** All last watched dramas (up to 50) in a grid; a tap plays the drama from the episode reached. */
class DPDramaHistoryFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dpdrama_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back finishes the whole host activity, not just this fragment.
        view.findViewById<View>(R.id.iv_back)!!.setOnClickListener { requireActivity().finish() }
        val gridAdapter = DPDramaVideoAdapter(activity)
        gridAdapter.setOnItemClickListener { _, _, position ->
            gridAdapter.getItem(position).drama?.let {
                BaseReplaceFragmentActivity.start(DPDramaDetailFragment(), requireActivity(), bundleOf("key_drama" to it), null)
            }
        }
        view.findViewById<RecyclerView>(R.id.rv_history)!!.run {
            layoutManager = GridLayoutManager(context, 3)
            adapter = gridAdapter
        }
        TaskExecutor.execute(UiTask {
            // Every row gets the same second argument, 2, unlike the home grid, which alternates
            // (first + i) % 2.
            val list = DatabaseManager.getDatabase().getHistoryDao().latest(50).map { DPDramaModel(it, 2) }
            // isAdded guards against the fragment having left its activity before the load ends;
            // setList replaces the whole list.
            TaskExecutor.post(UiTask { if (isAdded) gridAdapter.setList(list) })
        })
    }
}
