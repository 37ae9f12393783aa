package unnamed

import android.content.Intent
import com.garrilix.common.app.AppConfig
import com.garrilix.splash.activity.HomeSplashActivity
import com.garrilix.splash.activity.MainActivity

/** Opens the activity of a route path (the paths of the @Route annotations). */
object Router {
    private val routes = mapOf(
        "/library_mvvm/HomeSplashActivity" to HomeSplashActivity::class.java,
        "/library_mvvm/MainActivity" to MainActivity::class.java,
    )

    fun navigate(path: String) {
        val target = routes[path] ?: throw IllegalArgumentException("No route $path")
        AppConfig.appContext.startActivity(Intent(AppConfig.appContext, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
