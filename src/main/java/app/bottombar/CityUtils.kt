package app.bottombar

/**
 * Returns true if [this] string is usable as a city name.
 * Rejects the sentinel value "NA" and strings longer than 9 characters.
 */
fun String.isValidCity(): Boolean {
    // Case-sensitive: "na" passes; "Bengaluru" (9) passes, 10 characters fail.
    return this != "NA" && this.length <= 9
}
