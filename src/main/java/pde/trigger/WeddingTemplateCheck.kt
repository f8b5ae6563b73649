package pde.trigger

import android.content.Context
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.pde.EventType
import com.samsung.android.app.reminder.pde.PdeTemplateBuilder
import reminder.cache.EventCache

class WeddingTemplateCheck : (Context) -> Any? {
    override fun invoke(ctx: Context): Any? {
        // Null unless a wedding event is cached.
        return if (EventCache.getInstance().hasEvents(EventType.WEDDING)) PdeTemplateBuilder.createPdeReminder(ctx, TemplateFormat.PDE_WEDDING) else null
    }
}
