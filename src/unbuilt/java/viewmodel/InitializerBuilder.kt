package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import g0.d_2
import g0.e_2
import kotlin.reflect.KClass

/**
 * Collects [Initializer]s for different [ViewModel] classes.
 *
 * Allows creating a factory that can create multiple [ViewModel] instances
 * without requiring a common interface.
 */
class InitializerBuilder {

    /**
     * Keyed by class, so each ViewModel class has at most one initializer.
     */
    private val initializerMap = mutableMapOf<KClass<*>, Initializer<*>>()

    /**
     * Add the [initializer] to this builder.
     *
     * @param clazz the class of the [ViewModel] you want to create.
     * @param initializer a lambda function that takes a [CreationExtras] and returns an instance
     * of [T].
     *
     * @throws IllegalArgumentException thrown when trying to add multiple [initializer]s for the same
     * [clazz].
     */
    fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: CreationExtras.() -> T
    ) {
        // A second initializer for the same class throws IllegalArgumentException rather than
        // replacing the first.
        require(!initializerMap.contains(clazz)) {
            "A `initializer` with the same `clazz` has already been added: " +
                "${e_2.a(clazz)}."
        }
        // mutableMapOf keeps insertion order, so build() passes the initializers in the order they
        // were added.
        initializerMap[clazz] = Initializer(clazz, initializer)
    }

    /**
     * Creates a [ViewModelProvider.Factory] instance based on the configuration in this
     * [InitializerBuilder].
     *
     * @return [ViewModelProvider.Factory] instance.
     */
    fun build(): ViewModelProvider.Factory = d_2.a.a(initializerMap.values)
}
