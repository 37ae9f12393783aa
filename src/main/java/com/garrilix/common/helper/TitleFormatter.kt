package com.garrilix.common.helper

/** Page titles for the title bar. */
object TitleFormatter {
    /** A page without a title reports its address as title: that shows as no title. */
    fun format(title: String): CharSequence {
        // Trimmed first, so an address with leading spaces is still caught; a blank title gives
        // "".
        val text = title.trim()
        return if (text.startsWith("http://") || text.startsWith("https://") || text.startsWith("about:")) "" else text
    }
}
