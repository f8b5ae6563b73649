/*
 * Returns the PDE entrance ceremony reminder for the given context when EventCache has entrance
 * ceremony events, and null otherwise.
 */
package pde.trigger

import android.content.Context
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.pde.EventType
import com.samsung.android.app.reminder.pde.PdeTemplateBuilder
import reminder.cache.EventCache

class EntranceCeremonyTemplateCheck : (Context) -> Any? {
    override fun invoke(ctx: Context): Any? {
        return if (EventCache.getInstance().hasEvents(EventType.ENTRANCE_CEREMONY)) PdeTemplateBuilder.createPdeReminder(ctx, TemplateFormat.PDE_ENTRANCE_CEREMONY) else null
    }
}
