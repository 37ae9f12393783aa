/*
 * Builds a tab strip and a ViewPager2 of NewsTypeListFragment pages from the news type list that
 * the view model loads. initView binds the pager and indicator to the shared fragments and titles
 * lists, and initData requests the list. The observer then refills both lists in place and
 * notifies the two views. The lists must be bound before data arrives, because later updates only
 * mutate them.
 */
package com.brivalio.v.show.tool.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.common.model.videoshow.NewsTypeNameModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindMagicIndicator
import com.garrilix.mvvm.ext.initFragmentPager
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentToolMainBinding
import com.brivalio.v.show.tool.viewmodel.ToolMainViewModel
import unnamed.ActivityHelper

class ToolMainFragment : BaseDbFragment<ToolMainViewModel, FragmentToolMainBinding>() {

    /**
     * The pager and indicator keep references to these same list objects, so they are cleared and
     * refilled, never reassigned.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // Observing with viewLifecycleOwner drops the observer with the view. A rebuilt view
        // observes again and receives the latest list.
        mViewModel.tapListLiveData.observe(viewLifecycleOwner) { list ->
            onNewsTypesLoaded(list)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        ActivityHelper.makeStatusBarTransparent(activity)
        //初始化ViewPager2 + Fragment
        mDatabind.vpNews.initFragmentPager(mActivity, fragments)
        //初始化magic_indicator 与 ViewPager2绑定
        mDatabind.magicIndicator.bindMagicIndicator(mDatabind.vpNews, titles, false, 2)
    }

    override fun initData() {
        mViewModel.requestNewsTypeNames()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_tool_main
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onNewsTypesLoaded(list: List<NewsTypeNameModel.Result.Tap>) {
        if (isViewDetached()) return
        // Each delivery replaces the tabs, so a rebuilt view getting the list again shows it once.
        titles.clear()
        fragments.clear()
        for (i in list.indices) {
            // The string template turns a null name into the text "null" rather than failing.
            titles.add("${list[i].name}")
            // Each type's key becomes that page's channel category.
            fragments.add(NewsTypeListFragment.newInstance(list[i].key))
        }
        // Both views read the lists on their own, so each is notified. With five types the page
        // limit set below becomes 4, and with zero or one it falls back to the default.
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.vpNews.adapter?.notifyDataSetChanged()
        // keep all other pages alive; ViewPager2 rejects a limit of 0
        mDatabind.vpNews.offscreenPageLimit =
            if (fragments.size > 1) fragments.size - 1 else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
    }
}
