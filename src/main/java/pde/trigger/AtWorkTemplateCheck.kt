/*
 * Returns PdeTemplateBuilder's at-work reminder when PlaceCache holds a work place, and null
 * otherwise. The reminder is built from the constructor's context, not from the invoke argument.
 */
package pde.trigger

import android.content.Context
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.pde.PdeTemplateBuilder
import com.samsung.android.app.reminder.pde.PlaceType
import reminder.cache.PlaceCache

class AtWorkTemplateCheck(val context: Context) : (Context) -> Any? {
    override fun invoke(ctx: Context): Any? {
        return if (PlaceCache.getInstance().containsPlace(PlaceType.WORK)) PdeTemplateBuilder.createPdeReminder(context, TemplateFormat.PDE_AT_WORK) else null
    }
}
