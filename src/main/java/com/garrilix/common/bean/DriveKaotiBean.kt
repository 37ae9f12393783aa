package com.garrilix.common.bean

/**
 * 考题
 */
data class DriveKaotiBean(
    val kao_ti: List<DriveQuestionBean>,
    val total_len: Int,
    val total_page: Int
)
