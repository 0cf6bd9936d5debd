/*
 * Factory helpers that build typed Preferences keys by name; keys with the same name are equal
 * whatever their type parameter.
 */
package app.preferences

fun booleanKey(name: String) = Preferences.Key<Boolean>(name)
fun doubleKey(name: String) = Preferences.Key<Double>(name)
fun floatKey(name: String) = Preferences.Key<Float>(name)
fun intKey(name: String) = Preferences.Key<Int>(name)
fun longKey(name: String) = Preferences.Key<Long>(name)
fun stringKey(name: String) = Preferences.Key<String>(name)
fun stringSetKey(name: String) = Preferences.Key<Set<String>>(name)
