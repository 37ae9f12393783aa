/*
 * start keeps the fragment in a static map under a fresh integer key and passes only the key in
 * the intent. onCreate removes that entry and commits the fragment into a full-screen frame
 * container.
 */
package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** A screen that shows one fragment, handed over by [launcher]. */
class BaseReplaceFragmentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.R.id.primary }
        setContentView(container)
        // Keys start at 1, so a missing extra, read as 0, finds nothing; removing the entry on
        // recreation too keeps the map from holding the fragment.
        val fragment = pending.remove(intent.getIntExtra(KEY, 0))
        // When the activity is recreated, the fragment manager restores the fragment itself, so
        // nothing is committed; a fresh start with no fragment closes at once.
        if (savedInstanceState == null && fragment != null) {
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
        } else if (savedInstanceState == null) {
            finish()
        }
    }

    companion object launcher {
        private const val KEY = "fragment_key"
        private val pending = HashMap<Int, Fragment>()
        private var nextKey = 1

        /** Opens [fragment] (with [args] as its arguments) on a new screen, through [resultLauncher] when given. */
        @JvmOverloads
        fun start(fragment: Fragment, activity: Activity, args: Bundle? = null, resultLauncher: ActivityResultLauncher<Intent>? = null) {
            if (args != null) fragment.arguments = args
            val key = nextKey++
            pending[key] = fragment
            val intent = Intent(activity, BaseReplaceFragmentActivity::class.java).putExtra(KEY, key)
            if (resultLauncher != null) resultLauncher.launch(intent) else activity.startActivity(intent)
        }

        fun replaceFragment(fragment: Fragment, activity: Activity) = start(fragment, activity)
    }
}
