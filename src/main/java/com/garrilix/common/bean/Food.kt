/*
 * Groups today's breakfast, lunch and dinner as three FoodDetail lists.
 */
package com.garrilix.common.bean

data class Food(
    var breakfast_today: List<FoodDetail>,
    var lunch_today: List<FoodDetail>,
    var dinner_today: List<FoodDetail>
)
