package com.garrilix.common.event

/** Tells whether the home popup chain has passed the splash step. */
class SplashStatusEvent(val status: Boolean)
