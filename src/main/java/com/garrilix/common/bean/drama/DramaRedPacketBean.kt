package com.garrilix.common.bean.drama

/** Answer of drama/red_packet: gold of the new-user red packet. */
class DramaRedPacketBean(val hongbao_gold: String? = null)
