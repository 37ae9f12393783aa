package com.garrilix.common.event

/** Asks the main screen to show ([isShow] true) the new-user welfare popup. */
class NewerRedEvent(val isShow: Boolean?)
