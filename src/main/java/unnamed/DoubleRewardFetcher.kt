package unnamed

import com.garrilix.common.bean.redenvelope.GlobBean

/** Doubles the gold of an opened envelope (envelope/double). */
class DoubleRewardFetcher(callback: RedEnvelopeCallback<GlobBean>) : RedEnvelopeFetcher(callback) {
    /**
     * Only the path differs; the request body and callback handling come from RedEnvelopeFetcher.
     */
    override val path = "envelope/double"
}
