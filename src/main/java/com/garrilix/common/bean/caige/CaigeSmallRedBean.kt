package com.garrilix.common.bean.caige

/** The reward of one right answer: [red] yuan, or [gold] (text) when the yuan value is too small to show. */
class CaigeSmallRedBean(val red: Double = 0.0, val gold: String = "")
