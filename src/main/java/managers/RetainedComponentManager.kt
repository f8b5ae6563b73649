package managers

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.reminder.dispatch2.ReminderComponent
import app.reminder.dispatch2.SettingScopeComponent
import components.ComponentHolder

/**
 * Gives an activity its retained scope component: it lives in a RetainedComponentViewModel of the
 * activity's view-model store, built on top of the application component.
 */
class RetainedComponentManager(val owner: ViewModelStoreOwner, val context: Context) {

    val component: SettingScopeComponent
        get() = (createViewModelProvider(owner, context).retainedViewModel() as RetainedComponentViewModel).component

    class RetainedProvider(private val provider: ViewModelProvider) {
        fun retainedViewModel(): Any = provider[RetainedComponentViewModel::class.java]
    }

    companion object {
        @JvmStatic
        fun createViewModelProvider(owner: ViewModelStoreOwner, context: Context): RetainedProvider {
            val appContext = context.applicationContext
            val factory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val app = appContext as ComponentHolder
                    return RetainedComponentViewModel(SettingScopeComponent(app.component as ReminderComponent)) as T
                }
            }
            return RetainedProvider(ViewModelProvider(owner, factory))
        }
    }
}
