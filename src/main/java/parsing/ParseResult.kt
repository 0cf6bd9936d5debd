package parsing

/**
 * What a parse gives back: the value when it succeeded, else the exception that stopped it.
 */
class ParseResult<T> private constructor(
    val isSuccessful: Boolean,
    val value: T?,
    val exception: Exception?,
) {
    companion object {
        @JvmStatic
        fun <T> success(value: T): ParseResult<T> = ParseResult(true, value, null)

        @JvmStatic
        fun <T> failure(exception: Exception): ParseResult<T> = ParseResult(false, null, exception)
    }
}
