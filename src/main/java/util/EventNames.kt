package util

private val NOT_NAME_CHAR = Regex("[^A-Za-z0-9_]")

/**
 * Makes an analytics event name of the text, as Firebase takes them: characters other than letters,
 * digits and '_' become '_', the name starts at its first letter and keeps at most 40 characters.
 * Null, or a text without a letter, gives null. "Bottom Nav" gives "Bottom_Nav".
 */
fun String?.sanitize(): String? {
    val name = this?.trim()?.replace(NOT_NAME_CHAR, "_") ?: return null
    val start = name.indexOfFirst { it.isLetter() }
    return if (start < 0) null else name.substring(start).take(40)
}
