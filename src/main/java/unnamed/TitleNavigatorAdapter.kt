package unnamed

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** Adapter of a tab strip: its titles and its indicator. */
typealias TitleNavigatorAdapter = CommonNavigatorAdapter
/**
 * Aliases only: these are the library's own types under app names.
 */
typealias NavTitleView = IPagerTitleView
typealias NavIndicator = IPagerIndicator
