package com.brivalio.v.show.plays.dialog

/** One tab of the episode sheet: page [index] holds [count] episodes, titled [label] ("1-30"). */
class EpisodePage(val index: Int, val count: Int, val label: String)
