package com.garrilix.common.bean.userbean

/** Answer of app/permission_setting: [rs_text] is the explanation above the permission list. */
class PermissionSettingBean(val rs_text: String? = null)
