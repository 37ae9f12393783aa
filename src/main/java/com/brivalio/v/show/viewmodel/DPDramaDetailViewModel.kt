package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.dp.DPDrama
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.network.Api
import com.garrilix.mvvm.room.manager.DatabaseManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.TaskExecutor
import unnamed.UiTask

/** State of the drama player: balances, reward circle and unlocked episodes of the drama shown. */
class DPDramaDetailViewModel : BaseViewModel() {
    val homePageLiveData = MutableLiveData<HomePageBean>()
    /**
     * The drama whose page was last requested; updateDrama compares against it to skip reloading.
     */
    private var dramaId: String? = null

    fun loadHomePage(dramaId: String) {
        // Stored before the answer arrives, so a failed load is not retried by updateDrama for the
        // same id.
        this.dramaId = dramaId
        // A null answer keeps the previous page; errors are toasted by the default callback.
        Api.get("drama/page", mapOf("drama_id" to dramaId), HomePageBean::class.java, callback<HomePageBean> { bean ->
            if (bean != null) homePageLiveData.value = bean
        })
    }

    /** Follows the drama the player moved to (another drama's page is loaded) and puts it first in the watch history. */
    fun updateDrama(drama: DPDrama?) {
        // A null drama or id does nothing: no history entry and no reload.
        val id = drama?.id?.toString() ?: return
        // Inserted on every call, even for the same drama, so it moves to the front of the
        // history.
        TaskExecutor.execute(UiTask { DatabaseManager.getDatabase().getHistoryDao().insert(drama) })
        if (id != dramaId) loadHomePage(id)
    }

    /** Tells the backend that an (unlocked) episode started playing. */
    fun reportPlay(dramaId: String, index: String) {
        // The answer is ignored; a failure only shows a toast.
        Api.post("drama/play", mapOf("drama_id" to dramaId, "index" to index), Any::class.java, callback<Any> { })
    }
}
