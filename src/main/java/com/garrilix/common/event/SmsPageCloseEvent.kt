package com.garrilix.common.event

/** The SMS page was closed by the user (back), [closed] is always true. */
class SmsPageCloseEvent(val closed: Boolean)
