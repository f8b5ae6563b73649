/*
 * Returns the PDE commute-from-work reminder for the given context when PlaceCache holds a work
 * place. Otherwise it returns null, so registry keywords shared with other checks fall through.
 */
package pde.trigger

import android.content.Context
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.pde.PdeTemplateBuilder
import com.samsung.android.app.reminder.pde.PlaceType
import reminder.cache.PlaceCache

class CommuteFromWorkTemplateCheck : (Context) -> Any? {
    override fun invoke(ctx: Context): Any? {
        return if (PlaceCache.getInstance().containsPlace(PlaceType.WORK)) PdeTemplateBuilder.createPdeReminder(ctx, TemplateFormat.PDE_COMMUTE_FROM_WORK) else null
    }
}
