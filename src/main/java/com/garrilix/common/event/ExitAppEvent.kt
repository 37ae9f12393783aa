package com.garrilix.common.event

/** Asks the main screen to leave the app ([finish]) or to show the sign-in reminder. */
class ExitAppEvent(private val finish: Boolean) {
    /**
     * The flag is fixed at construction; one event asks for exactly one of the two actions.
     */
    fun isFinish(): Boolean = finish
}
