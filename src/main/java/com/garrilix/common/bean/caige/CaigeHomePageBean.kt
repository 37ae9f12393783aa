package com.garrilix.common.bean.caige

/**
 * The quiz page's top bar and settings (backend "caige/home"): red balance [gold] in yuan, ingots [ybgold], the
 * answer-interval progress towards the next nine-grid lottery, and the quiz overlay settings.
 */
class CaigeHomePageBean(
    val gold: Double = 0.0,
    val gold_dan_wei: String = "",
    val ybgold: Int = 0,
    val ybgold_dan_wei: String = "",
    val answer_interval: AnswerInterval = AnswerInterval(),
    /** Extra-reward overlays (reward videos) left today. */
    val reward_num: Int = 0,
    /** Seconds the extra-reward overlay stays. */
    val countdown: Int = 5,
    /** Seconds before the hand points at the right option. */
    val hand_delay: Int = 3,
    /** A hinted question comes after this many right answers (0: never). */
    val tips_interval: Int = 0,
) {
    /** [start] of [end] answers towards the lottery; [status] true when the lottery is open. */
    class AnswerInterval(val status: Boolean = false, val start: Int = 0, val end: Int = 0, val str: String = "")
}
