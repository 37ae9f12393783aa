package com.garrilix.common.bean.userbean

/** The signed-in user's profile as the withdraw page shows it. */
class MeFragmentResult(val user: User) {
    /**
     * uname is never null, but pic may be.
     */
    class User(val uname: String, val pic: String?)
}
