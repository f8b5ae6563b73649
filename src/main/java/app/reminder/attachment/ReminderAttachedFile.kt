/*
 * Attachment model that copies itself from all seven constructor values and resolves its image
 * path to the file name inside a trash folder under the app's internal files directory.
 */
package app.reminder.attachment

import android.content.Context
import com.samsung.android.app.reminder.model.type.AttachedFile

class ReminderAttachedFile(
    id: Int,
    reminderUuid: String,
    fileName: String?,
    isResized: Boolean,
    resizeImageHash: String?,
    cloudPosition: Int,
    localPosition: Int
) : AttachedFile(
    id,
    reminderUuid,
    fileName,
    isResized,
    resizeImageHash,
    cloudPosition,
    localPosition
) {
    /**
     * Builds a new instance from the current values, so the copy stays a ReminderAttachedFile and
     * keeps this path override.
     */
    override fun copy(): AttachedFile {
        return ReminderAttachedFile(
            id = id,
            reminderUuid = reminderUuid,
            fileName = fileName,
            isResized = isResized,
            resizeImageHash = resizeImageHash,
            cloudPosition = cloudPosition,
            localPosition = localPosition
        )
    }

    override fun getAbsoluteImagePath(context: Context): String {
        return "${context.getFilesDir()}/trash/$fileName"
    }
}
