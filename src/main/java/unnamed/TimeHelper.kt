package unnamed

/** Wall-clock time for measuring how long a user step took. */
object TimeHelper {
    /**
     * Wall-clock time, so a clock change during a step skews the measured span.
     */
    fun now(): Long = System.currentTimeMillis()
}
