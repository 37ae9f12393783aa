/*
 * Shows a dialog with the new version's name and notes. The positive button opens bean.url through
 * ACTION_VIEW; the negative one only dismisses.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.garrilix.common.bean.UpdateBean

/** Offers a newer app version; "update" opens its download address. */
class UpdateDialogHelper {
    fun show(activity: Activity, bean: UpdateBean) {
        AlertDialog.Builder(activity)
            .setTitle("发现新版本 ${bean.version_name ?: ""}")
            .setMessage(bean.content)
            .setNegativeButton("以后再说", null)
            .setPositiveButton("立即更新") { _, _ ->
                if (!bean.url.isNullOrEmpty()) activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bean.url)))
            }
            .show()
    }
}
