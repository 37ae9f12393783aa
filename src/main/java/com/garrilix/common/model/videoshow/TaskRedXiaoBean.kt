package com.garrilix.common.model.videoshow

/** The small task red packet claimed without a video (task/claim_small). */
class TaskRedXiaoBean {
    /**
     * Null when the answer has no gold field.
     */
    var gold: String? = null
}
