/*
 * Builds the start screens' progress and description texts from string resources; the progress
 * number fills the splash_progress format.
 */
package unnamed

import android.content.Context
import com.garrilix.splash.R

/** Texts of the start screens. */
object StringFormatter {
    @JvmStatic
    fun formatProgress(context: Context, progress: Int): CharSequence = context.getString(R.string.splash_progress, progress)

    @JvmStatic
    fun formatDesc(context: Context): CharSequence = context.getString(R.string.splash_desc)
}
