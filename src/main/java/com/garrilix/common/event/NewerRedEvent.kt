package com.garrilix.common.event

/** Asks the main screen to show ([isShow] true) the new-user welfare popup. */
class NewerRedEvent(val isShow: Boolean?)

/** The drama home's popup chain posts the same event when it reaches its welfare step. */
typealias SplashStatusEvent = NewerRedEvent
