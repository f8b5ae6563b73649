package managers

import androidx.lifecycle.ViewModel
import app.reminder.dispatch2.SettingScopeComponent
import savedstate.ActivityLifecycleHolder

/**
 * Outlives configuration changes of its activity and so carries the retained scope component and
 * the lifecycle holder across activity instances.
 */
class RetainedComponentViewModel(val component: SettingScopeComponent) : ViewModel() {
    val lifecycleHolder = ActivityLifecycleHolder()
}
