package app.reminder.dispatch2

import android.content.Context
import components.ComponentHolder

/**
 * Gives code outside activities the app's generated component: the application context is the
 * ReminderApp, a ComponentHolder whose component is created on first request.
 */
class ReminderComponentProvider {
    fun getComponent(context: Context): Any? =
        (context.applicationContext as? ComponentHolder)?.component
}
