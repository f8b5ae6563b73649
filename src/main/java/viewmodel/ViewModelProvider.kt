package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.K0_2
import androidx.lifecycle.L0_2
import androidx.lifecycle.z0_2
import app.savedstate.SavedStateRestorer
import kotlin.reflect.KClass

/**
 * `ViewModelProvider`(ViewModelStore, Factory) will obtain
 * ViewModels from ViewModelStore if it's already contained there or will
 * create new one using `Factory` in other case.
 */
class ViewModelProvider(val store: L0_2, val factory: Factory, val defaultExtras: CreationExtras) {
    /**
     * Every lookup and creation holds this lock, so concurrent calls with one key get one
     * instance.
     */
    val lock = Any()

    /**
     * Returns an existing ViewModel or creates a new one.
     *
     * @param key The key to use to identify the VM.
     * @return A ViewModel that is an instance of the given type `T`.
     */
    fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T {
        return synchronized(lock) {
            var viewModel: ViewModel? = store.a[key] as ViewModel?
            if (modelClass.isInstance(viewModel)) {
                // On a hit with a z0_2 factory whose d is set, the model is reattached; e must
                // then be non-null or !! throws.
                factory.let {
                    if (it is z0_2) {
                        val lifecycle = it.d
                        if (lifecycle != null) {
                            SavedStateRestorer.attach(viewModel!!, it.e!!, lifecycle)
                        }
                    }
                }
                @Suppress("UNCHECKED_CAST")
                viewModel as T
            } else {
                factory.let {
                    val extras = MutableCreationExtras(defaultExtras)
                    // The key is passed to the factory under K0_2.b.
                    extras.extras[K0_2.b] = key
                    // A factory that lacks c falls back to a, and one that lacks a falls back to
                    // b.
                    try {
                        viewModel = it.c(modelClass, extras)
                    } catch (e: AbstractMethodError) {
                        try {
                            @Suppress("DEPRECATION")
                            viewModel = it.a(modelClass.java, extras)
                        } catch (e: AbstractMethodError) {
                            @Suppress("DEPRECATION")
                            viewModel = it.b(modelClass.java)
                        }
                    }

                    // put returns any value stored under key that was not an instance of
                    // modelClass, and b() is called on it; a null result from the factory throws
                    // here.
                    store.a.put(key, viewModel!!)?.b()

                    @Suppress("UNCHECKED_CAST")
                    viewModel as T
                }
            }
        }
    }
}
