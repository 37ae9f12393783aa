package com.garrilix.common.destroy

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** View model of the "me" settings pages (about, settings, account). */
class UserMeSettingModel : BaseViewModel()
