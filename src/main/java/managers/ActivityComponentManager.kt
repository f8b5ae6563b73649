package managers

import androidx.activity.ComponentActivity
import app.reminder.dispatch2.ReminderComponent
import app.reminder.dispatch2.SettingComponentImpl
import components.ComponentHolder

/**
 * Creates, once, the activity's component (SettingComponentImpl) from the application component
 * and the activity's retained scope component.
 */
class ActivityComponentManager(private val activity: ComponentActivity) {
    val retainedComponentManager = RetainedComponentManager(activity, activity)
    private val lock = Any()
    @Volatile
    private var component: Any? = null

    fun getGeneratedComponent(): Any {
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    val app = activity.application
                    if (app !is ComponentHolder) {
                        throw IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. Found: " + app.javaClass)
                    }
                    component = SettingComponentImpl(app.component as ReminderComponent, retainedComponentManager.component)
                }
            }
        }
        return component!!
    }
}
