package com.garrilix.common.bean

/** Answer of drama/sign: the seven-day sign-in of a new user; [day] is the day signed next (1..7). */
class NewerSevenSignInBean(
    val day: Int = 1,
    val signed_today: Boolean = false,
    val money: String? = null,
    val moneys: List<String>? = null
)
