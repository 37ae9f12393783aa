package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** Runs tasks on the main thread (now or after a delay) or on a background thread. */
object TaskExecutor {
    private val main = Handler(Looper.getMainLooper())
    /**
     * A cached pool starts a new thread whenever none is idle, so many long tasks mean many
     * threads.
     */
    private val background = Executors.newCachedThreadPool()

    @JvmStatic
    fun post(task: UiTask) {
        main.post(task)
    }

    @JvmStatic
    fun postDelayed(task: UiTask, delayMillis: Long) {
        main.postDelayed(task, delayMillis)
    }

    /**
     * Takes a Kotlin lambda directly.
     */
    fun postDelayed(block: () -> Unit, delayMillis: Long) {
        main.postDelayed(block, delayMillis)
    }

    /** On the main thread: now when already there. */
    @JvmStatic
    fun run(task: UiTask) {
        // On the main thread the task runs before run returns; from any other thread it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else main.post(task)
    }

    @JvmStatic
    fun execute(task: UiTask) {
        background.execute(task)
    }
}
