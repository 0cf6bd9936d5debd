package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import g0.d_2

/**
 * Implementation of [ViewModelProvider.Factory] that allows for creating [ViewModel]s with
 * constructors that take parameters via a [CreationExtras] object.
 *
 * @see ViewModelProvider
 *
 * Creates a new instance of the [InitializerFactory] with the given [initializers].
 *
 * @param initializers the initializers used to create the [ViewModel]s.
 */
class InitializerFactory(
    private vararg val initializers: Initializer<*>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(
        modelClass: Class<VM>,
        extras: CreationExtras
    ): VM {
        // Converted to KClass, the type each Initializer's clazz uses.
        val viewModelClass = modelClass.kotlin
        // Passes every initializer on. Choosing the one for viewModelClass is left to d_2.a.b, and
        // its result is cast to VM without a check.
        return d_2.a
            .b(viewModelClass, extras, *initializers) as VM
    }
}
