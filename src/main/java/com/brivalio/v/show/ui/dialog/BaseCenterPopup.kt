/*
 * Base class for centered popups tied to an Activity. It warms up the reward ad presenter when
 * created. It decides whether to load a bottom inline ad into a given container. On dismiss it
 * unregisters from EventBus, so subclasses that register themselves are released.
 */
package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.FlyAdPresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.BottomADParam
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.AdSwitchConfig

abstract class BaseCenterPopup(private val mActivity: Activity,private val callback: (() -> Unit)? = null) : CenterPopupView(mActivity) {

    override fun onDismiss() {
        // The check avoids unregistering an object that never registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDismiss()
    }

    fun loadBottomAd(mFlyInsetAdContainer: FrameLayout?, param: BottomADParam){
        //非会员用户并且开启底部广告才可以开启
        if(AppConfig.isVip()){
            mFlyInsetAdContainer?.gone()
            return
        }
        if (!AdSwitchConfig.isDialog_bottom_ad_switch()) {
            mFlyInsetAdContainer?.gone()
            return
        }
        // setup is applied with the dialog flag, module type and id from param on the returned
        // instance right before loadAd.
        FlyAdPresenter.getInstance(mActivity).also { it.setup(param.isDialog,param.module_type,param.did) }
            .loadAd(mActivity, mFlyInsetAdContainer)
    }

    override fun onCreate() {
        super.onCreate()
        // 预先获取广告实例
        BestInterFullRewardAdPresenter.getInstance(mActivity)
    }
}
