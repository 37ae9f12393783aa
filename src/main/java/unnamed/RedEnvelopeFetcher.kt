package unnamed

import com.garrilix.common.bean.redenvelope.GlobBean
import com.garrilix.common.network.Api

/** Opens an envelope of the red-envelope group (envelope/open): the gold it grants goes to [callback]. */
open class RedEnvelopeFetcher(private val callback: RedEnvelopeCallback<GlobBean>) {
    /**
     * Subclasses change only this path, as DoubleRewardFetcher does.
     */
    protected open val path = "envelope/open"

    fun fetch(hongBaoId: String) = Api.post(path, mapOf("hongbao_id" to hongBaoId), GlobBean::class.java, object : Api.Callback<GlobBean> {
        // type is always 0 on success.
        override fun onSuccess(data: GlobBean?) = callback.onSuccess(data, 0)
        override fun onError(code: Int, msg: String) = callback.onError(msg, code)
    })
}
