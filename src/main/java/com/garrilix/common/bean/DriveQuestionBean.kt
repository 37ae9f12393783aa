/*
 * Holds one driving-test question as a Room entity. `curAnswer` and `lastAnswer` are marked
 * `@Ignore`, so the user's choices live only in memory and are not stored.
 */
package com.garrilix.common.bean

import androidx.room.Entity
import androidx.room.Ignore

/**
 * The composite key lets the same id appear under different model or subject values.
 */
@Entity(
    primaryKeys = ["model", "subject", "id"],
)
class DriveQuestionBean {

    var answer: String = ""      //答案
    var explains: String? = ""   //解释
    var id: String = ""          //ID
    var item1: String? = ""      //试题选项a
    var item2: String? = ""      //试题选项b
    var item3: String? = ""      //试题选项c
    var item4: String? = ""      //试题选项d
    var question: String? = ""   //试题
    var url: String? = ""
    var model: String = ""         //车系类型
    var subject: String = ""         // 科目类型

    //记录用户本次选择的答案
    @Ignore
    var curAnswer: String? = null

    //记录用户上一次选择的答案
    @Ignore
    var lastAnswer: String? = null

}
