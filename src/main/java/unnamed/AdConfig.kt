package unnamed

/** Where a banner is shown; callers name it as position or positionName. */
class AdConfig(val position: String = "", val positionName: String = position)
