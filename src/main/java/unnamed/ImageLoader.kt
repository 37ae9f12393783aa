package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import java.net.URL

/** Loads an image (file:///android_asset/…, http(s)://…) off the main thread into an ImageView. */
object ImageLoader {
    @JvmStatic
    fun load(context: Context, url: String?, view: ImageView) {
        // The tag is set even for an empty url, so a late result for an earlier url is dropped.
        view.tag = url
        if (url.isNullOrEmpty()) return
        // Uses the app context, so the background task holds no activity.
        val app = context.applicationContext ?: context
        TaskExecutor.execute(UiTask {
            val bitmap = runCatching {
                val uri = Uri.parse(url)
                val stream = if (uri.scheme == "file" && uri.path?.startsWith("/android_asset/") == true) {
                    app.assets.open(uri.path!!.removePrefix("/android_asset/"))
                } else URL(url).openStream()
                stream.use { BitmapFactory.decodeStream(it) }
            }.getOrNull() ?: return@UiTask
            // Applies the image only if the view still wants this url, since the view may have
            // been re-tagged in the meantime.
            view.post { if (view.tag == url) view.setImageBitmap(bitmap) }
        })
    }

    /** A drawable resource, shown at once. */
    @JvmStatic
    fun loadImage(context: Context, resId: Int, view: ImageView) = view.setImageResource(resId)

    /** The user's avatar; without one the default head stays. */
    @JvmStatic
    fun loadAvatar(context: Context?, url: String?, view: ImageView) {
        if (context != null && !url.isNullOrEmpty()) load(context, url, view)
    }
}
