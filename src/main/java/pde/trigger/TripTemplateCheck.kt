package pde.trigger

import android.content.Context
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.pde.EventType
import com.samsung.android.app.reminder.pde.PdeTemplateBuilder
import reminder.cache.EventCache

class TripTemplateCheck : (Context) -> Any? {
    override fun invoke(ctx: Context): Any? {
        // Null unless at least one trip event is cached.
        return if (EventCache.getInstance().hasEvents(EventType.TRIP)) PdeTemplateBuilder.createPdeReminder(ctx, TemplateFormat.PDE_TRIP) else null
    }
}
