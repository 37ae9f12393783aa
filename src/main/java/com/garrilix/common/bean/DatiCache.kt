package com.garrilix.common.bean

/**
 * 用于存放答案
 */
class DatiCache(
    var options: List<String>,
    var answer: Int,
    var lastAnswer: Int,
)
