package reminder.attach

import com.samsung.android.app.reminder.model.type.AttachedFile

import java.util.function.Consumer

/**
 * Sets the reminder's uuid to attached file instance
 */
class AttachedFileUuidSetter(private val reminderUuid: String) : Consumer<Any> {
    /**
     * Throws ClassCastException if the element is not an AttachedFile.
     */
    override fun accept(data: Any) {
        (data as AttachedFile).reminderUuid = reminderUuid
    }
}
