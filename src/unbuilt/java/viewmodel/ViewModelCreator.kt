package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * Creates [ViewModel]s through a [ViewModelProvider.Factory].
 */
object ViewModelCreator {
    /**
     * Creates a [ViewModel] with the [factory], trying its create methods in turn and falling
     * back to the next one when a method is not implemented.
     *
     * @param factory the [ViewModelProvider.Factory] that will be used to construct the [ViewModel]
     * @param modelClass the class of the [ViewModel] you want to create.
     * @param extras the extras used for [factory] to create an instance of the type represented by
     * [modelClass]
     *
     * @return VM the newly created [ViewModel].
     */
    fun <VM : ViewModel> create(
        factory: ViewModelProvider.Factory,
        modelClass: KClass<VM>,
        extras: CreationExtras
    ): VM = try {
        // A factory that lacks this overload at runtime throws AbstractMethodError, so the older
        // overloads are tried next.
        factory.create(modelClass, extras)
    } catch (e: AbstractMethodError) {
        try {
            // Same attempt with the Java class.
            factory.create(modelClass.java, extras)
        } catch (e: AbstractMethodError) {
            // Last resort. This overload takes no extras, so they are dropped.
            factory.create(modelClass.java)
        }
    }
}
