package pde.trigger

import android.content.Context
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.pde.EventType
import com.samsung.android.app.reminder.pde.PdeTemplateBuilder
import reminder.cache.EventCache

class WeddingAnniversaryTemplateCheck : (Context) -> Any? {
    override fun invoke(ctx: Context): Any? {
        // Null unless a wedding anniversary event is cached; shares several keywords with the
        // wedding check.
        return if (EventCache.getInstance().hasEvents(EventType.WEDDING_ANNIVERSARY)) PdeTemplateBuilder.createPdeReminder(ctx, TemplateFormat.PDE_WEDDING_ANNIVERSARY) else null
    }
}
