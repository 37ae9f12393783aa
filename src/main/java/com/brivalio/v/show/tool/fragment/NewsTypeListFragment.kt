/*
 * Shows the news feed for one channel category by embedding a widget from the news SDK in the
 * news_frame slot. newInstance stores the category under "TYPE", and initView reads it back; when
 * BuildFlags.isNewsEnabled holds, initView builds the widget through initNewsWidget and swaps the
 * widget's fragment into the child fragment manager. The listener logs each SDK callback and
 * passes like and favor toggles to NewsInteractionManager. The newsWidget field is shared by
 * initView and onDetach, which together destroy every widget they created.
 */
package com.brivalio.v.show.tool.fragment

import android.os.Bundle
import android.util.Log
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.bytedance.sdk.dp.IDPWidget
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentNewsTypeListBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.BuildFlags

class NewsTypeListFragment : BaseDbFragment<BaseViewModel, FragmentNewsTypeListBinding>() {

    /**
     * Holds the widget for the current view. Being lateinit, isInitialized tells initView and
     * onDetach whether there is one to destroy.
     */
    private lateinit var newsWidget: IDPWidget
    /**
     * Channel category handed to the widget. It is assigned only from the arguments in initView.
     */
    private lateinit var newsType : String
    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // The default applies only when the key is absent or maps to null. For example,
            // newInstance("sports") yields "sports".
            newsType = it.getString("TYPE", "__all__")
        }
        if (BuildFlags.isNewsEnabled) {
            // A rebuilt view gets a new widget, so the one of the previous view is released first.
            if (::newsWidget.isInitialized) newsWidget.destroy()
            initNewsWidget(newsType)
            // commitAllowingStateLoss does not throw if the host state was already saved, but the
            // swap may be lost if that state is later restored.
            childFragmentManager.beginTransaction().replace(R.id.news_frame, newsWidget.getFragment())
                .commitAllowingStateLoss()
        }

    }

    private fun initNewsWidget(newsType : String) {
        // Each call builds a fresh widget with the refresh animation on and the given category,
        // replacing the field. The listener is the only path by which widget events reach this
        // code.
        newsWidget = BuildFlags.getDpSdk().createNewsWidget(
            DPWidgetNewsParams.obtain()
                .showRefreshAnim(true)
                .channelCategory(newsType)
                .listener(object : IDPNewsListener() {
                    override fun onDPRequestStart(data: Map<String, Any>?) {
                        logMessage("onDPRequestStart")
                    }

                    // Logs every returned item together with its index, so a list of three items
                    // gives three log lines.
                    override fun onDPRequestSuccess(data: List<Map<String, Any>>) {
                        for (i in data.indices) {
                            logMessage("onDPRequestSuccess i = $i, map = ${data[i]}")
                        }
                    }

                    // The extra map is optional, so it is left out of the message when null.
                    override fun onDPRequestFail(errorCode: Int, msg: String, data: Map<String, Any>?) {
                        if (data == null) {
                            logMessage("onDPRequestFail code = $errorCode, msg = $msg")
                        } else {
                            logMessage("onDPRequestFail  code = $errorCode, msg = $msg, map = $data")
                        }
                    }

                    override fun onDPNewsItemClick(data: Map<String, Any>) {
                        logMessage("onDPNewsItemClick map = $data")
                    }

                    // A null like means nothing is recorded. Otherwise isLike picks add or remove,
                    // so NewsInteractionManager follows the latest toggle of that item.
                    override fun onDPNewsLike(data: Map<String, Any>?, like: IDPNativeData?) {
                        logMessage("onDPNewsLike data = $like")
                        if (like == null) {
                            return
                        }
                        if (like.isLike) {
                            NewsInteractionManager.getInstance().addLike(like)
                        } else {
                            NewsInteractionManager.getInstance().removeLike(like)
                        }
                    }

                    // Same pattern as likes: a null item is ignored, and isFavor selects addFavor
                    // or removeFavor.
                    override fun onDPNewsFavor(data: Map<String, Any>?, favor: IDPNativeData?) {
                        logMessage("onDPNewsFavor data = $favor")
                        if (favor == null) {
                            return
                        }
                        if (favor.isFavor) {
                            NewsInteractionManager.getInstance().addFavor(favor)
                        } else {
                            NewsInteractionManager.getInstance().removeFavor(favor)
                        }
                    }

                    override fun onDPVideoContinue(data: Map<String, Any>) {
                        logMessage("onDPVideoContinue map = $data")
                    }

                    override fun onDPVideoPlay(data: Map<String, Any>) {
                        logMessage("onDPVideoPlay map = $data")
                    }

                    override fun onDPVideoPause(data: Map<String, Any>) {
                        logMessage("onDPVideoPause map = $data")
                    }

                    override fun onDPVideoOver(data: Map<String, Any>) {
                        logMessage("onDPVideoOver map = $data")
                    }

                    override fun onDPNewsDetailEnter(data: Map<String, Any>) {
                        logMessage("onDPNewsDetailEnter map = $data")
                    }

                    override fun onDPNewsDetailExit(data: Map<String, Any>) {
                        logMessage("onDPNewsDetailExit map = $data")
                    }

                    override fun onDPNewsScrollTop(data: Map<String, Any>?) {
                        logMessage("onDPNewsScrollTop")
                    }

                    override fun onDPRefreshFinish() {
                        logMessage("onDPRefreshFinish")
                    }

                    override fun onDPNewsFilter(newsList: List<Map<String, Any>>): List<Long>? {
                        // no news is filtered out
                        return null
                    }
                }))
    }

    /**
     * All callbacks log at debug level under one fixed tag, so the whole widget event stream can
     * be filtered together.
     */
    private fun logMessage(message: String) {
        Log.d("NewsTypeListFragment", message)
    }
    override fun layoutId(): Int {
        return R.layout.fragment_news_type_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The last widget is released on detach; earlier ones are released when a rebuilt view
     * replaces them.
     */
    override fun onDetach() {
        super.onDetach()
        // the widget is only created when news is enabled
        if (::newsWidget.isInitialized) {
            newsWidget.destroy()
        }
    }

    companion object {
        /**
         * Puts type under the same "TYPE" key that initView reads, so the category survives
         * fragment re-creation through the arguments bundle.
         */
        fun newInstance(type: String): NewsTypeListFragment {
            val bundle = Bundle()
            val fragment = NewsTypeListFragment()
            bundle.putString("TYPE",type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
