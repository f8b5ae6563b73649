/*
 * Returns the PDE graduation reminder for the given context when EventCache has graduation events.
 * Otherwise it returns null, so the registry can try the entrance ceremony check that shares its
 * keyword.
 */
package pde.trigger

import android.content.Context
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.pde.EventType
import com.samsung.android.app.reminder.pde.PdeTemplateBuilder
import reminder.cache.EventCache

class GraduationTemplateCheck : (Context) -> Any? {
    override fun invoke(ctx: Context): Any? {
        return if (EventCache.getInstance().hasEvents(EventType.GRADUATION)) PdeTemplateBuilder.createPdeReminder(ctx, TemplateFormat.PDE_GRADUATION) else null
    }
}
