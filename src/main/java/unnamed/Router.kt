package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import com.brivalio.v.show.ui.fragment.AboutUsFragment
import com.garrilix.common.app.AppConfig
import com.garrilix.splash.activity.HomeSplashActivity
import com.garrilix.splash.activity.MainActivity

/** Opens the activity of a route path (the paths of the @Route annotations); [fragment] gives a fragment route's page. */
object Router {
    /**
     * Only these three paths are known; any other path throws in navigate or fragment.
     */
    private val routes = mapOf(
        "/library_mvvm/HomeSplashActivity" to HomeSplashActivity::class.java,
        "/library_mvvm/MainActivity" to MainActivity::class.java,
        "/b_video_show/AboutUsFragment" to AboutUsFragment::class.java,
    )

    fun navigate(path: String) {
        // An unknown path throws rather than being ignored.
        val target = routes[path] ?: throw IllegalArgumentException("No route $path")
        // The application context has no task of its own, so NEW_TASK is needed to start an
        // activity from it.
        AppConfig.appContext.startActivity(Intent(AppConfig.appContext, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The page of a fragment route, as ARouter's navigation() gives it. */
    fun fragment(path: String) = routes.getValue(path).getDeclaredConstructor().newInstance() as Fragment
}
