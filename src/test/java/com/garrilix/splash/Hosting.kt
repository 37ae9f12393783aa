package com.garrilix.splash

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Helpers of the tests that host one screen by itself (AppDriver runs the whole app).

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper and its clock (100 ms a step) until [done] holds; backend answers arrive from another thread. */
fun waitFor(done: () -> Boolean) {
    // Real time, not the main clock: 10 s, after which check throws IllegalStateException "timed
    // out".
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Gives the backend's thread time to answer between main-loop steps.
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

/** The texts under [root]. */
fun texts(root: View): List<String> = when (root) {
    is TextView -> listOf(root.text.toString())
    is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
    else -> emptyList()
}

/** Shows [fragment] in a plain activity. */
fun host(fragment: Fragment): AppCompatActivity =
    Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
        // commitNow, so the fragment's views exist when host returns.
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle() // bindings attach their click listeners on the next main-loop pass
    }
