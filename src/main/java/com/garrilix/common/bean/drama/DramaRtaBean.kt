package com.garrilix.common.bean.drama

/** Answer of drama/rta: whether this user may withdraw directly. */
class DramaRtaBean(val is_rta_target: Boolean? = null)
