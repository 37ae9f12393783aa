package unnamed

import com.google.gson.annotations.SerializedName

/** The WeChat account of an authorisation code (wx/access_token). */
class WxAuthResult(
    @SerializedName("openid") val openId: String,
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("unionid") val unionId: String,
    @SerializedName("nickname") val nickName: String
)
