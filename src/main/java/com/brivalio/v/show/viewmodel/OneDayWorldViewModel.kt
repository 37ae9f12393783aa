package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.HomeCircleRedBean
import com.garrilix.common.bean.NewTaskListBean
import com.garrilix.common.model.videoshow.TaskRedXiaoBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ToastUtil

/** Daily tasks and yuanbao claims of OneDayWorldFragment, from the backend's task endpoints. */
class OneDayWorldViewModel : BaseViewModel() {
    val taskListLiveData = MutableLiveData<NewTaskListBean>()
    val redBeanLiveData = MutableLiveData<HomeCircleRedBean>()
    val taskRedLiveData = MutableLiveData<TaskRedXiaoBean>()
    val ybRedLiveData = MutableLiveData<HomeCircleRedBean>()
    val goldText = MutableLiveData<String>()
    val ybText = MutableLiveData<String>()

    /**
     * No fail handler is given here, unlike the claims below.
     */
    fun refreshTaskList() = request<NewTaskListBean>(false, "task/list") { taskListLiveData.value = it }

    /** redId "0" opens the task's red packet; its red id (after a reward video) claims it in full. */
    fun claimTaskReward(tid: String, redId: String, extra: String?) =
        request<HomeCircleRedBean>(true, "task/claim", mapOf("tid" to tid, "red_id" to redId, "extra" to (extra ?: "")), fail = { ToastUtil.show(it) }) {
            // Opening and claiming both land here; observers tell them apart by the content.
            redBeanLiveData.value = it
        }

    /** Takes only the small reward of a done task, without a video. */
    fun claimTaskById(tid: String) = request<TaskRedXiaoBean>(true, "task/claim_small", mapOf("tid" to tid), fail = { ToastUtil.show(it) }) {
        taskRedLiveData.value = it
    }

    /**
     * A null extra is sent as "", as in claimTaskReward.
     */
    fun claimYuanbao(extra: String?) = request<HomeCircleRedBean>(true, "task/yuanbao", mapOf("extra" to (extra ?: "")), fail = { ToastUtil.show(it) }) {
        ybRedLiveData.value = it
    }
}
