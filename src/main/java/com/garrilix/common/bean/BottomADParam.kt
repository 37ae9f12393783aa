package com.garrilix.common.bean

/** Where a popup's bottom banner is shown: in a dialog or not, its module and ad id. */
class BottomADParam(val isDialog: Boolean, val module_type: String, val did: String)
