package com.garrilix.common.bean

/** One dish of a [Food] meal list. */
class FoodDetail
