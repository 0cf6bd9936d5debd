package analytics.firebase

import kotlin.math.min

/** Cuts the string to at most 100 characters. */
fun String?.truncate(): String? = this?.run { this.substring(0, min(length, 100)) }
