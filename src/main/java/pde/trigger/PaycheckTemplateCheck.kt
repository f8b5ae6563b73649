/*
 * Returns the PDE paycheck reminder, built from the constructor's context, when PlaceCache holds a
 * work place, and null otherwise.
 */
package pde.trigger

import android.content.Context
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.pde.PdeTemplateBuilder
import com.samsung.android.app.reminder.pde.PlaceType
import reminder.cache.PlaceCache

class PaycheckTemplateCheck(val context: Context) : (Context) -> Any? {
    override fun invoke(it: Context): Any? {
        return if (PlaceCache.getInstance().containsPlace(PlaceType.WORK)) PdeTemplateBuilder.createPdeReminder(context, TemplateFormat.PDE_PAYCHECK) else null
    }
}
