package unnamed

/** Input checks. */
object RegexUtils {
    /**
     * Matches the whole string, so a +86 prefix, spaces or dashes make it fail.
     */
    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    /** A mainland mobile number: 11 digits starting with 13-19. */
    fun isMobile(phone: String): Boolean = MOBILE.matches(phone)
}
