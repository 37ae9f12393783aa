/*
 * Carries an error code, message and call type read by Gson; fields default to zero or empty.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

data class FailedTypeBean(
    @SerializedName("errCode")
    var errCode: Int = 0,
    @SerializedName("errMsg")
    var errMsg: String = "",
    @SerializedName("callType")
    var callType: String = ""
) {
}
