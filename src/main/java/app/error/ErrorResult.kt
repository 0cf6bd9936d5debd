package app.error

/**
 * An SSO failure as shown to the user: title and body text, the server's error code and the
 * developer code of the request type that failed.
 */
data class ErrorResult(
    val errorMessageTitle: String,
    val errorMessageBody: String,
    val userErrorMessage: Int,
    val developerErrorMessage: Int
)
