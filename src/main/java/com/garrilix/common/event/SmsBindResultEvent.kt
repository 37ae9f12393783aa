package com.garrilix.common.event

/** The phone was bound on the SMS page opened for [position] (its "launch_sms_position"). */
class SmsBindResultEvent(val success: Boolean, val position: String)
