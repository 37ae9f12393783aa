package com.brivalio.v.show.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.DatiCache
import com.garrilix.common.bean.caige.CaigeHomePageBean
import com.garrilix.common.bean.caige.CaigeRedInfoBean
import com.garrilix.common.bean.caige.CaigeSmallRedBean
import com.garrilix.common.network.Api
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The quiz feed: per-video quiz views and answers (keyed by group id), the backend's answer reward, red packets
 * ("caige/red_info" then "caige/red_receive") and the page info (balances, lottery progress, overlay settings).
 */
class ToolQuizViewModel : BaseViewModel() {
    /**
     * Companion fields are shared by every instance and stay set after this view model is cleared.
     */
    companion object {
        /** Task id of the reward video the current red packet is for. */
        var taskId: String? = null
        var rewardType: Int = 0
        /** The red packet last handed out by the backend. */
        var redId: String? = null
        var withType: Int = 0
        var caigeRedId: String? = null
    }

    val toastMessage = MutableLiveData<String>()
    val caigeSmallRedBeanLiveData = MutableLiveData<CaigeSmallRedBean>()
    /** A red packet offered (to be shown in the reward dialog or claimed at once). */
    val caigeRedOfferLiveData = MutableLiveData<CaigeRedInfoBean>()
    /** A red packet claimed. */
    val caigeRedInfoBeanLiveData = MutableLiveData<CaigeRedInfoBean>()
    val caigeHomePageBeanLiveData = MutableLiveData<CaigeHomePageBean?>()

    /**
     * Keyed by group id. Callers get these maps through quizViewMap and datiCacheMap and edit them
     * in place.
     */
    private val quizViews = HashMap<Long, View>()
    private val datiCaches = HashMap<Long, DatiCache>()
    private val hiddenGroups = HashSet<String>()
    /**
     * -1 means no group has been answered yet.
     */
    private var lastAnsweredGroupId = -1L
    private var rightCount = 0
    /**
     * Overwritten with the backend's reward_num on every page refresh, then counted down locally
     * by updateRewardCount.
     */
    private var rewardChances = 0

    private fun <T> call(path: String, params: Map<String, String>?, type: Class<T>, post: Boolean, onData: (T) -> Unit) {
        val callback = object : Api.Callback<T> {
            override fun onSuccess(data: T) = onData(data)
            override fun onError(code: Int, msg: String) {
                // Every failed call in this class ends here. The code is dropped and only the
                // message is posted.
                toastMessage.value = msg
            }
        }
        if (post) Api.post(path, params, type, callback) else Api.get(path, params, type, callback)
    }

    fun refreshHomePage() = call("caige/home", null, CaigeHomePageBean::class.java, false) {
        rewardChances = it.reward_num
        caigeHomePageBeanLiveData.value = it
    }

    fun requestCaigeRedInfo(taskId: String) =
        call("caige/red_info", mapOf("task_id" to taskId), CaigeRedInfoBean::class.java, true) {
            // Kept in the companion so the claim can use it later.
            redId = it.red_id
            caigeRedOfferLiveData.value = it
        }

    fun receiveCaigeReward(redId: String, taskId: String, type: Int) = call(
        "caige/red_receive", mapOf("red_id" to redId, "task_id" to taskId, "type" to type.toString()),
        CaigeRedInfoBean::class.java, true
    ) { caigeRedInfoBeanLiveData.value = it }

    /** The reward of the right answer just given (to the last answered video). */
    fun fetchAnswerReward() = call(
        "caige/answer_reward", mapOf("group_id" to lastAnsweredGroupId.toString()), CaigeSmallRedBean::class.java, true
    ) { caigeSmallRedBeanLiveData.value = it }

    /** Counts the answer towards the lottery; the page info then shows the new progress (and opens the lottery). */
    fun reportAnswer(right: Boolean, groupId: String) =
        call("caige/answer", mapOf("group_id" to groupId, "right" to right.toString()), Any::class.java, true) {
            // Progress is held by the backend, so the page is reloaded instead of being changed
            // here.
            refreshHomePage()
        }

    /** One extra-reward chance was used by a reward video. */
    fun updateRewardCount() {
        // Never goes below zero. The next refresh replaces the local count with the backend's.
        if (rewardChances > 0) rewardChances--
    }

    fun getRewardChanceCount(): Int = rewardChances

    fun onAnswerRight() {
        rightCount++
    }

    /** Whether the next question shows which option is right (watching a video to use it). */
    fun isShowAnswerHint(): Boolean {
        // A hint comes every tips_interval right answers. With 3, it comes after the 3rd, 6th and
        // 9th. No page info or an interval of 0 gives no hints.
        val every = caigeHomePageBeanLiveData.value?.tips_interval ?: 0
        return every > 0 && rightCount > 0 && rightCount % every == 0
    }

    /**
     * Used until the page info arrives.
     */
    fun getRewardCountDownSeconds(): Int = caigeHomePageBeanLiveData.value?.countdown ?: 5

    /**
     * Used until the page info arrives.
     */
    fun getHandDelaySeconds(): Int = caigeHomePageBeanLiveData.value?.hand_delay ?: 3

    fun hiddenRewardGroupIds(): MutableCollection<String> = hiddenGroups

    fun quizViewMap(): MutableMap<Long, View> = quizViews

    fun datiCacheMap(): MutableMap<Long, DatiCache> = datiCaches

    fun getQuizView(groupId: Long): View? = quizViews[groupId]

    fun getDatiCache(groupId: Long): DatiCache? = datiCaches[groupId]

    fun saveAnswer(groupId: Long, option: Int) {
        // Does nothing for a group with no cached entry.
        datiCaches[groupId]?.lastAnswer = option
    }

    fun getLastAnsweredGroupId(): Long = lastAnsweredGroupId

    fun setLastAnsweredGroupId(groupId: Long) {
        lastAnsweredGroupId = groupId
    }
}
