/*
 * Adapts VisionReminderBuilder to RxJava's Function for the map step. The value must be a Bundle,
 * or the cast throws into the chain's error path.
 */
package app.reminder.create2

import android.os.Bundle

import io.reactivex.functions.Function as Mapper

import com.samsung.android.app.reminder.model.type.Reminder

class VisionReminderMapper(val builder: VisionReminderBuilder): Mapper<Any, Reminder> {

        override fun apply(param: Any): Reminder {
            return builder.invoke(param as Bundle)
        }

}
