package com.garrilix.common.model.videoshow

/** Token pair of a one-tap phone check. */
class YiDunAuthModel(val token: String, val accessToken: String)
