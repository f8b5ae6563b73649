/*
 * Returns the PDE car wash reminder when the family driving item marks a driver, and null
 * otherwise. The reminder is built from the constructor's context.
 */
package pde.trigger

import android.content.Context
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.pde.PdeTemplateBuilder
import reminder.cache.FamilyGroupState

class CarWashTemplateCheck(val context: Context) : (Context) -> Any? {
    override fun invoke(ctx: Context): Any? {
        return if (FamilyGroupState.getInstance().drivingItem.isDriver) PdeTemplateBuilder.createPdeReminder(context, TemplateFormat.PDE_CAR_WASH) else null
    }
}
