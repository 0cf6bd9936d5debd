package app.error

/**
 * The text shown for an SSO failure.
 */
object ErrorMessages {

    /**
     * The server's message is shown as it came; the caller has already put the generic text in
     * place of a missing one.
     */
    @JvmStatic
    fun getErrorMessage(code: Int, type: Int, message: String): String = message
}
