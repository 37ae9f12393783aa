package com.garrilix.common.event

/** The user took the exit red packet: the main screen claims its gold. */
class ExitRedEvent
