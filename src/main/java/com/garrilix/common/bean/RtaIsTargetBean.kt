package com.garrilix.common.bean

/** RTA answer: whether this device is a target user of the current campaign. */
data class RtaIsTargetBean(val is_target: Boolean = false)
