package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by the SerializedName keys, so renaming a property keeps the JSON mapping.
 */
data class DictumBean(
    @SerializedName("one")
    var one: One
) {
    /**
     * @param author 作者
     * @param content 内容
     * @param typeid 分类ID
     */
    data class One (
        @SerializedName("author")
        var author: String,
        @SerializedName("content")
        var content: String,
        @SerializedName("typeid")
        var typeid: Int
    )
}
