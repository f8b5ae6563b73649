package pde.trigger

import android.content.Context
import android.os.Bundle
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.pde.PdeTemplateBuilder
import com.samsung.android.app.reminder.pde.PlaceType
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity
import reminder.cache.PlaceCache

// kind 0: checks the meeting preparation template;
// any other kind: context is the repeat picker and the chosen repeat type is recorded.
class MeetingPrepOrRepeatType(val context: Context, val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // The argument is only type-checked here, and a non-Context throws; the
                // constructor context is used.
                o as Context
                return if (PlaceCache.getInstance().containsPlace(PlaceType.WORK)) PdeTemplateBuilder.createPdeReminder(context, TemplateFormat.PDE_MEETING_PREPARATION) else null
            }
            else -> {
                val activity = context as RepeatActivity
                val bundle = o as Bundle
                // Appends without deduplication, so the same repeat type can be recorded more than
                // once.
                activity.selectedPositions.add(bundle.getInt("key_type"))
                // Returns Unit rather than null, so callers can't read this branch as "no
                // template".
                return Unit
            }
        }
    }
}
