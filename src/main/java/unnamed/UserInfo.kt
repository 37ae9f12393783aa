package unnamed

/** Name and avatar of the signed-in user. */
class UserInfo(val nickname: String, val avatarUrl: String?)
