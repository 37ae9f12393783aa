package com.garrilix.common.bean

/** The newest app version offered by the update answer. */
data class UpdateBean(
    val version: Int = 0,
    val version_name: String? = null,
    val content: String? = null,
    val url: String? = null
)
