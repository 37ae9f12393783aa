package unnamed

/** Screen-side listener of the reward circle; a taken reward arrives as [onRewardReady]. */
interface RewardProgressListener : DpRewardCallback {
    fun onStart()
    fun onFinish()
    fun onRewardReady()
    fun onPause()
    fun onProgress(unionLevel: Int)
    fun onResume()
    /**
     * Forwards the claim as onRewardReady.
     */
    override fun onRewardClaimed() = onRewardReady()
    /**
     * Circle steps are dropped, so screens hear only of the claim.
     */
    override fun onCircleAdvanced() {}
}
