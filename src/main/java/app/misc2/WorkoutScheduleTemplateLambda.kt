/*
 * Function object that casts its argument to Context and builds the weekly workout-schedule
 * template.
 */
package app.misc2

import android.content.Context
import com.samsung.android.app.reminder.data.template.TemplateFormat

class WorkoutScheduleTemplateLambda : Function1<Any?, Any?> {

    override fun invoke(context: Any?): Any? {
        return createTemplate(context as Context, TemplateFormat.WORKOUT_SCHEDULE_TEMPLATE)
    }
}
