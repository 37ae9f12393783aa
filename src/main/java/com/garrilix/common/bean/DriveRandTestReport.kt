package com.garrilix.common.bean

/**
 * 随机模拟考，答题报告
 */
data class DriveRandTestReport(
    var testSize: Int = 0,//答题数
    var score: Int = 0//得分
)
