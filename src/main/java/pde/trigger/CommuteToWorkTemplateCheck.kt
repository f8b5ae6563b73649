/*
 * Returns the PDE commute-to-work reminder for the given context when PlaceCache holds a home
 * place, not a work place, and null otherwise.
 */
package pde.trigger

import android.content.Context
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.pde.PdeTemplateBuilder
import com.samsung.android.app.reminder.pde.PlaceType
import reminder.cache.PlaceCache

class CommuteToWorkTemplateCheck : (Context) -> Any? {
    override fun invoke(ctx: Context): Any? {
        return if (PlaceCache.getInstance().containsPlace(PlaceType.HOME)) PdeTemplateBuilder.createPdeReminder(ctx, TemplateFormat.PDE_COMMUTE_TO_WORK) else null
    }
}
