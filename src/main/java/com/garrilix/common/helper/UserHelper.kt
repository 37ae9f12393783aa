package com.garrilix.common.helper

import unnamed.AdSwitchConfig
import com.garrilix.common.app.getAppViewModel
import unnamed.AppPreferences
import unnamed.UserInfo

/** The signed-in user (0: nobody signed in yet). */
object UserHelper {
    @JvmStatic
    fun getUserId(): Int = AppPreferences.getInt("KEY_USER_ID", 0)

    /** Position of the withdraw tab ("navigation_fifth") among the configured main tabs, -1 without one. */
    @JvmStatic
    fun getWithdrawTabIndex(): Int = AdSwitchConfig.instance?.tab_list.orEmpty().indexOfFirst { it?.id == "navigation_fifth" }

    /** The signed-in user's info as last loaded (null before). */
    @JvmStatic
    fun getUserInfo(): UserInfo? = getAppViewModel().userInfoLiveData().value
}
