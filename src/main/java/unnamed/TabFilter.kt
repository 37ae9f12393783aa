package unnamed

import com.garrilix.common.bean.TabBean
import com.garrilix.common.bean.TabData
import com.garrilix.splash.R

/**
 * Turns the config's tabs into main-screen pages. A tab's page is the screen of its type; a type
 * whose screen is not part of the build (or an unknown type or menu id) is left out.
 */
object TabFilter {
    /**
     * Screens are loaded by class name, so a build without one still compiles and its tab is
     * dropped.
     */
    private val screens = mapOf(
        1 to "com.brivalio.v.show.ui.fragment.DPDramaVideoFragment2",
        2 to "com.brivalio.v.show.ui.fragment.ToolQuizFragment",
        3 to "com.brivalio.v.show.plays.fragment.RedEnvelopesFragment",
        4 to "com.brivalio.v.show.tool.fragment.ToolMainFragment",
        22 to "com.brivalio.v.show.ui.fragment.WithdrawDepositFragment",
    )
    /** Menu id and icon (placeholder shape, red when checked, grey otherwise) of each tab id. */
    private val menuIds = mapOf(
        "navigation_shuaju" to (R.id.navigation_shuaju to R.drawable.tab_icon_shuaju),
        "navigation_chaige" to (R.id.navigation_chaige to R.drawable.tab_icon_chaige),
        "navigation_second" to (R.id.navigation_second to R.drawable.tab_icon_second),
        "navigation_main" to (R.id.navigation_main to R.drawable.tab_icon_main),
        "navigation_fifth" to (R.id.navigation_fifth to R.drawable.tab_icon_fifth),
    )

    /**
     * Keeps the config's order; a tab stays only when both its id and its type are known.
     */
    fun filter(tabs: List<TabBean>): List<TabData> = tabs.mapNotNull { tab ->
        val (id, icon) = menuIds[tab.id] ?: return@mapNotNull null
        // A class that cannot be loaded drops the tab instead of failing.
        val screen = screens[tab.type]?.let { runCatching { Class.forName(it) }.getOrNull() } ?: return@mapNotNull null
        // Makes a new fragment on each call through its no-argument constructor, which every
        // screen must have.
        TabData(id, tab.title, icon, screen.getDeclaredConstructor().newInstance(), tab.type)
    }
}
