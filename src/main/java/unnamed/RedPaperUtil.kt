package unnamed

/** How many coins fly for a reward: one per 100 gold, 3 to 10. */
object RedPaperUtil {
    /**
     * One per 100 gold, kept within 3 to 10. For example, 250 gold gives 2, raised to 3, and 1500
     * gold gives 15, capped at 10.
     */
    @JvmStatic
    fun getFlyCount(gold: Int): Int = (gold / 100).coerceIn(3, 10)

    @JvmStatic
    fun coinCount(gold: Int): Int = getFlyCount(gold)

    /** Red papers flying for [red] yuan: one per 0.1 yuan, 3 to 10. */
    fun countForRed(red: Double): Int = (red * 10).toInt().coerceIn(3, 10)

    /**
     * Money uses the same rule as gold, one per 100.
     */
    fun countForMoney(money: Int): Int = getFlyCount(money)
}
