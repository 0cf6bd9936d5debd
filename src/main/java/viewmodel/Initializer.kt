package viewmodel

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/**
 * Holds the [initializer] that creates [ViewModel]s of the class [clazz].
 *
 * @param clazz the class of the [ViewModel] you want to create.
 * @param initializer a lambda function that takes a [CreationExtras] and returns an instance
 * of [T].
 */
class Initializer<T : ViewModel>
/**
 * Pairs a class with the lambda that builds it from the extras.
 */
constructor(
    val clazz: KClass<T>,
    val initializer: CreationExtras.() -> T
)
