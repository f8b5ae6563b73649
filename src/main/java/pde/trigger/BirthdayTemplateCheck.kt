/*
 * Returns the PDE birthday reminder for the given context when EventCache holds birthday events.
 * Otherwise it returns null, which lets a shared registry keyword fall back to an earlier check.
 */
package pde.trigger

import android.content.Context
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.pde.EventType
import com.samsung.android.app.reminder.pde.PdeTemplateBuilder
import reminder.cache.EventCache

class BirthdayTemplateCheck : (Context) -> Any? {
    override fun invoke(ctx: Context): Any? {
        return if (EventCache.getInstance().hasEvents(EventType.BIRTHDAY)) PdeTemplateBuilder.createPdeReminder(ctx, TemplateFormat.PDE_BIRTH_DAY) else null
    }
}
