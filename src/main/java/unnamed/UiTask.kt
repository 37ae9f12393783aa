package unnamed

/** A piece of work handed to [TaskExecutor]. */
abstract class UiTask : Runnable {
    abstract override fun run()
}

/**
 * Wraps a lambda, so Kotlin callers can pass a block where a UiTask is expected.
 */
fun UiTask(block: () -> Unit): UiTask = object : UiTask() {
    override fun run() = block()
}
