package com.garrilix.common.manager

import unnamed.SoundManager

/** Readies what a red-packet dialog needs before it opens. */
object RedDialogManager {
    /** Loads the coin sound, so it plays without delay when the reward lands. */
    @JvmStatic
    fun prepare() = SoundManager.getInstance().prepare()
}
