/*
 * Counts questions done and questions answered wrongly; both start at zero.
 */
package com.garrilix.common.bean

data class DriveOrderTestReport(
    var doQuestionSize: Int = 0,//已做题目数
    var doErrorSize: Int = 0//错误题目数
)
