/*
 * Builds the Reminder for a vision parking request inside the map step of VisionReminderCreator's
 * chain. It uses the constructor's bundle and ignores the mapped parameter, which is the same
 * bundle in that chain. It sets the times, resolves the geo point, copies the contents and
 * attaches the saved image file.
 */
package app.reminder.create2

import android.content.Context
import android.os.Bundle

import app.log3.WelnetixUtils

import app.parking.ParkingReminderHelper

import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.Reminder

import java.util.ArrayList

class VisionReminderBuilder(parentTask: VisionReminderCreator, val bundle: Bundle, val context: Context): (Bundle) -> Reminder {

        override fun invoke(param: Bundle): Reminder {
            val reminder = Reminder()
            val capturedTime: Long = bundle.getLong("CreateParkingReminderAttachImageTime")
            val currentTime = System.currentTimeMillis()
            // Only a capture time strictly between 0 and now is used. Example: a missing key reads
            // as 0, so the reminder keeps its default times.
            if (0 < capturedTime && capturedTime < currentTime) {
                WelnetixUtils.logInfo("[CREATE VISION PARKING REMINDER] Captured Time is valid")
                reminder.createdTime = capturedTime
                reminder.modifiedTime = capturedTime
            } else {
                WelnetixUtils.logWarning("[CREATE VISION PARKING REMINDER] Captured Time was invalid")
            }
            // Runs before setReminderContents, so any address and URL keys it writes are already
            // in the bundle when the contents are copied.
            VisionReminderCreator.applyGeoPoint(context, bundle)
            ParkingReminderHelper.setReminderContents(context, reminder, bundle)
            val path: String? = WelnetixUtils.saveParkingAttachImage(context, bundle)
            // If the image could not be saved, the reminder is still returned and created, just
            // without an attachment.
            if (path == null) {
                WelnetixUtils.logError("[CREATE VISION PARKING REMINDER] Fail to create file path from Vision Data")
                return reminder
            }
            val attachedFile = AttachedFile(FileUtils2.getFileNameFromPath(path))
            val beforeImages = reminder.attachedFileList
            // Copies any files already on the reminder into a new list before adding the image.
            // Example: one existing file gives a list of two.
            val images: MutableList<AttachedFile> = ArrayList<AttachedFile>()
            if (beforeImages != null) {
                images.addAll(beforeImages)
            }
            images.add(attachedFile)
            reminder.attachedFileList = images
            return reminder
        }

}
