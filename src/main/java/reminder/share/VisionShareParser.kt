/*
 * Builds a reminder from a visionData bundle in a share intent. parse derives a description from
 * the location name, address and URL, takes the utterance and saves an image. applyToReminder then
 * applies the contents and appends that image to the reminder's attachments. Without the bundle,
 * parse sets nothing, and applyToReminder only runs the base step.
 */
package reminder.share

import android.content.Context
import android.content.Intent
import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.base.utils.LogUtils
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.parser.ShareIntentParser
import app.prefs2.DebugLog
import app.log3.WelnetixUtils
import sharing.ReminderContentsHelper
import app.log2.AppLogger

class VisionShareParser(context: Context, intent: Intent, uuid: String) :
    BaseShareIntentParser(context, intent, uuid) {
    var attachedFile: AttachedFile? = null
    var contents: Contents? = null

    override val shareMode: ShareIntentParser.ShareMode
        get() = ShareIntentParser.ShareMode.SAVE_WITH_TOAST

    override fun parse() {
        val ctx = context
        val shareIntent = intent

        val inputVisionData = shareIntent.getBundleExtra("visionData")
        if (inputVisionData == null) {
            WelnetixUtils.logInfo("[SHARE PRESENTER] Vision Data is empty")
            return
        }

        val description = WelnetixUtils.buildDescription(
            ctx,
            inputVisionData.getString("CreateParkingReminderLocationName"),
            inputVisionData.getString("CreateParkingReminderGeoPointAddress"),
            inputVisionData.getString("CreateParkingReminderGeoPointUrl")
        )

        setTruncatedText(description)

        // The parking-specific utterance key is preferred. Otherwise the plain "utterance" key is
        // read, with an empty-string default.
        val utterance = inputVisionData.getString("CreateParkingReminderUtterance")
            ?: inputVisionData.getString("utterance", "")

        AppLogger.logInfo("AddVisionReminderParser", "setUtteranceContent " + inputVisionData)

        // contents is set before the image is saved, so a failed save still leaves the text and
        // utterance in place.
        contents = Contents(this.uuid, 3).apply { this.text = utterance }

        val imagePath = WelnetixUtils.saveParkingAttachImage(ctx, inputVisionData)
        if (imagePath == null) {
            WelnetixUtils.logError("[CREATE VISION PARKING REMINDER] Fail to create file path from Vision Data")
            return
        }
        // Only the file name taken from the path, not the full path, is stored on the
        // AttachedFile.
        attachedFile = AttachedFile(FileUtils2.getFileNameFromPath(imagePath))
    }

    override fun applyToReminder(reminder: Reminder) {
        super.applyToReminder(reminder)
        LogUtils.logWithTag(
            "setTo ",
            reminder.uuid,
            " ",
            if (contents == null) "empty " else contents!!.text,
            "AddVisionReminderParser"
        )

        if (contents != null) {
            ReminderContentsHelper.applyContents(reminder, contents!!)
        }

        if (attachedFile != null) {
            // Builds a new list from the current attachments with the image appended at the end. A
            // null list starts empty.
            val existingFiles = ArrayList<AttachedFile>()
            val attachedFileList = reminder.attachedFileList
            if (attachedFileList != null) {
                existingFiles.addAll(attachedFileList)
            }
            attachedFile?.let { existingFiles.add(it) }

            reminder.attachedFileList = existingFiles
            DebugLog.logCount(
                existingFiles.size,
                "attachedFile ",
                "AddVisionReminderParser"
            )
        }
    }

}
