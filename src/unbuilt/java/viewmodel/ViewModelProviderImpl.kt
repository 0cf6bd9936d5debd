package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import g0.d_2
import kotlin.reflect.KClass

/**
 * Retrieves [ViewModel] instances kept in a [ViewModelStore], creating them with the
 * [factory] when the store holds none of the requested class.
 */
class ViewModelProviderImpl
constructor(private val store: ViewModelStore,
            private val factory: ViewModelProvider.Factory,
            private val extras: CreationExtras) {

    fun <VM : ViewModel> getViewModel(
        modelClass: KClass<VM>,
        key: String = d_2.a.d(modelClass)
    ): VM {
        val viewModel = store.get(key)
        // isInstance is false for null, so a missing key or another class stored under it leads to
        // creation.
        if (modelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                // Not null here, because isInstance passed.
                factory.onRequery(viewModel!!)
            }
            @Suppress("UNCHECKED_CAST")
            return viewModel as VM
        }

        // A copy, so adding the key does not alter the constructor's extras.
        val finalExtras = MutableExtras(extras)
        finalExtras[d_2.a_2.a] = key
        // The new instance replaces whatever the store held under key.
        return ViewModelCreator.create(factory, modelClass, finalExtras).also { store.put(key, it) }
    }
}
