package com.garrilix.common.event

/** The splash screen is gone: the drama home goes on with its popup chain. */
class SplashEvent
