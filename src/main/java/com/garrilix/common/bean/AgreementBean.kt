package com.garrilix.common.bean

/** The privacy agreement shown at first start (JSON of R.string.user_agreement); [content] may hold HTML. */
data class AgreementBean(val title: String = "", val content: String = "", val agree: String = "", val disagree: String = "")
