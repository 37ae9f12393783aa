package com.garrilix.common.bean

/** One cell of the nine-grid lottery: a cash prize [money] (yuan) named [title]; [select] while highlighted. */
class LotteryData(val title: String = "", val money: String = "", var select: Boolean = false)
