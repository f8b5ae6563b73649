package reminder.attach

import com.samsung.android.app.reminder.model.type.Contents

import java.util.function.Consumer

/**
 * Sets the reminder's uuid to contents instance
 */
class ContentsUuidSetter(private val reminderUuid: String) : Consumer<Any> {
    /**
     * Throws ClassCastException if the element is not a Contents.
     */
    override fun accept(data: Any) {
        (data as Contents).reminderUuid = reminderUuid
    }
}
