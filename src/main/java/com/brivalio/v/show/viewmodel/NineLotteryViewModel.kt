package com.brivalio.v.show.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.LotteryBean
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.LotteryDrawBean
import com.garrilix.common.bean.caige.CaigeRedInfoBean
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.network.Api
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSwitchConfig
import unnamed.ToastUtil

/**
 * The nine-grid lottery: the grid from the backend, the auto-start countdown, and the draw: the backend picks
 * the prize ("lottery/draw"), then the highlight runs round the grid and stops on it. The prize's withdrawal
 * goes through the inherited withdraw flow; a red-packet prize is offered as [caigeRedInfoLiveData] instead.
 */
class NineLotteryViewModel : WithdrawBaseViewModel() {
    companion object {
        /** Grid positions of the prizes, clockwise from the top-left; position 4 (the centre) holds the start button. */
        private val RING = intArrayOf(0, 1, 2, 5, 8, 7, 6, 3)
        /**
         * Full laps before the last partial lap to the prize.
         */
        private const val ROUNDS = 3
    }

    val lotteryLiveData = MutableLiveData<LotteryBean>()
    val withdrawBeanLiveData = MutableLiveData<LotteryDrawBean?>()
    val caigeRedInfoLiveData = MutableLiveData<CaigeRedInfoBean>()
    val adapterRefreshLiveData = MutableLiveData<Int>()
    val countdownLiveData = MutableLiveData<Int>()
    val lotteryFinishLiveData = MutableLiveData<Boolean>()

    /**
     * The main looper keeps the tick and the spin steps on the main thread, where LiveData.value
     * may be set.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var cells: List<LotteryData>? = null
    /**
     * Keeps the last stop across draws, so the next spin starts where the previous one ended.
     */
    private var current = RING[0]
    private var seconds = 0
    private val tick = object : Runnable {
        override fun run() {
            countdownLiveData.value = seconds
            seconds--
            if (seconds >= -1) handler.postDelayed(this, 1000)
        }
    }

    fun loadLotteryData() = Api.get("lottery/data", null, LotteryBean::class.java, object : Api.Callback<LotteryBean> {
        override fun onSuccess(data: LotteryBean) {
            // The grid keeps its cells across reloads, so a highlight in progress stays on them.
            val prizes = data.cjData.orEmpty()
            // An answer without exactly 8 prizes clears the grid to null. With 8 prizes, a grid
            // that is already built is kept and the new prize objects are not used.
            if (cells?.size != 9 || prizes.size != RING.size) {
                // For grid position p, the prize is at p's place in RING, e.g. position 5 is RING
                // index 3, so prizes[3]. The centre (4) gets an empty cell.
                cells = if (prizes.size == RING.size) List(9) { p -> RING.indexOf(p).let { if (it < 0) LotteryData() else prizes[it] } } else null
            }
            // Replaces the answer's own list with the grid, which may be null.
            data.dataList = cells
            lotteryLiveData.value = data
        }

        override fun onError(code: Int, msg: String) = ToastUtil.show(msg)
    })

    /** Step "1" fetches the withdrawal checks ahead of the draw; step "2" draws (after the reward video). */
    fun requestLottery(type: String, step: String) =
        Api.post("lottery/draw", mapOf("type" to type, "step" to step), LotteryDrawBean::class.java, object : Api.Callback<LotteryDrawBean> {
            override fun onSuccess(data: LotteryDrawBean) {
                withdrawBeanLiveData.value = data
                // index is a place in RING, not a grid position; the modulo wraps it, e.g. 9 gives
                // RING[1] = 1. A negative index starts no spin and posts no finish.
                if (data.index >= 0) spin(RING[data.index % RING.size])
            }

            override fun onError(code: Int, msg: String) {
                ToastUtil.show(msg)
                // Only a failed draw (step "2") is reported as a finished lottery with false.
                if (step == "2") lotteryFinishLiveData.value = false
            }
        })

    /** Runs the highlight [ROUNDS] times round the grid, slowing down, and stops on grid position [target]. */
    private fun spin(target: Int) {
        // Without a grid there is no spin and no finish event.
        val grid = cells ?: return
        // E.g. from position 0 (ring 0) to position 5 (ring 3): 3 * 8 + 3 = 27 steps. A prize on
        // the current cell takes exactly 24 steps.
        val steps = ROUNDS * RING.size + (RING.indexOf(target) - RING.indexOf(current) + RING.size) % RING.size
        var delay = 0L
        for (i in 1..steps) {
            // The gap grows with (i/steps)², from 50 ms to 300 ms. Integer division truncates,
            // e.g. with 27 steps the first gap is 50 and the last 300. All steps are scheduled at
            // once, with cumulative delays.
            delay += 50L + 250L * i / steps * i / steps
            handler.postDelayed({
                // Each step clears the old highlight and moves one ring place; this relies on
                // current always being a ring position of the grid.
                grid[current].select = false
                current = RING[(RING.indexOf(current) + 1) % RING.size]
                grid[current].select = true
                adapterRefreshLiveData.value = current
                // The last step hands a red-packet prize to caigeRedInfoLiveData; any other prize
                // ends the lottery with true.
                if (i == steps) withdrawBeanLiveData.value?.red?.let { caigeRedInfoLiveData.value = it }
                    ?: run { lotteryFinishLiveData.value = true }
            }, delay)
        }
    }

    fun currentIndex(): Int = current

    /** The amount of the prize drawn, in yuan. */
    fun currentBalance(): Double = withdrawBeanLiveData.value?.money?.toDoubleOrNull() ?: 0.0

    /** Counts down the configured auto-start seconds to 0, then reports -1 (start now). */
    fun startCountdown() {
        // Clears any running tick first, so two ticks never count down the same seconds twice.
        stopCountdown()
        // Without a config the count starts at 0, so it reports 0 and then -1 one second later.
        seconds = AdSwitchConfig.AppConfigBean?.auto_jump_time ?: 0
        handler.post(tick)
    }

    fun stopCountdown() = handler.removeCallbacks(tick)

    /**
     * The Alipay bind started on attach can finish before any prize is drawn: it then only marks the account as
     * bound; the withdrawal flow hears of it (bindLiveData) only while a prize awaits payout.
     */
    override fun onBindZfbSuccess() {
        val prize = withdrawBeanLiveData.value
        if (prize?.money != null) super.onBindZfbSuccess() else prize?.bindZfb = true
    }

    override fun onBindZfbFail(errMsg: String?) {
        // A failure before any prize has been drawn is ignored without a message.
        if (withdrawBeanLiveData.value?.money != null) super.onBindZfbFail(errMsg)
    }

    /** A finished reward video may have used one of the video draws: the count shown is reloaded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardEvent(event: RewardEvent) {
        if (event.position == 1091) loadLotteryData()
    }

    override fun onCleared() {
        // Drops the pending tick and any remaining spin steps, so none of them run after the model
        // is cleared.
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }
}
