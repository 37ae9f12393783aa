package com.garrilix.common.bean

/** Gold granted by a reward answer. */
data class GoldBean(val gold: Float? = null)
