package com.garrilix.common.network

/** A loaded value together with the state of its request. */
class Resource<T>(val status: Status, val data: T? = null)

/**
 * data is null unless given, as for LOADING or ERROR.
 */
enum class Status { SUCCESS, ERROR, LOADING }
