/*
 * Copies image files between filesDir and its "trash" subfolder, and deletes files in the trash
 * folder that are no longer referenced. moveImagesToTrash and restoreImagesFromTrash copy a file
 * only when the source exists and the target does not. The source file is left in place either
 * way. deleteTrashImageFiles asks CollectTrashedAttachments, in slices of 100 names, which names
 * are still referenced, and deletes the rest from the trash folder. isTrashEnabled combines the
 * sign-in restriction with a preference.
 */
package app.reminder.util

import android.content.Context
import androidx.room.util.performBlocking
import app.prefs2.DebugLog
import app.log2.AppLogger
import signin.SignInHelper
import com.samsung.android.app.reminder.room.dao.CollectTrashedAttachments
import com.samsung.android.app.reminder.room.dao.TrashReader
import java.io.File
import java.util.regex.Pattern

object TrashUtils {

    @JvmField
    val uuidPattern: Pattern = Pattern.compile("([0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12})")

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun deleteTrashImageFiles(context: Context, trashReader: TrashReader, imageFileNameList: List<String>) {
        val trashFile = getTrashFile(context.filesDir, "trash")
        // If the trash folder does not exist, the method logs and deletes nothing.
        if (!trashFile.exists()) {
            AppLogger.logError("TrashUtils", "deleteTrashImageFiles but doesn't exist")
            return
        }
        val fileNames = ArrayList(imageFileNameList)
        val referencedFileNames = ArrayList<String>()
        var failedCount = 0
        var i = 0
        // The names returned by the lookup are kept; it is queried in batches of 100.
        while (i < fileNames.size) {
            var end = i + 100
            if (end > fileNames.size) {
                end = fileNames.size
            }
            referencedFileNames.addAll(
                performBlocking(
                    trashReader.database, false, true,
                    CollectTrashedAttachments(trashReader, fileNames.subList(i, end))
                ) as Collection<String>
            )
            i = end
        }
        // Names returned by the lookup are kept, and only the remaining names are deleted.
        fileNames.removeAll(referencedFileNames)
        for (fileName in fileNames) {
            // A failed or missing delete is only counted, and the count is logged after the loop.
            if (!getTrashFile(trashFile, fileName).delete()) {
                failedCount++
            }
        }
        DebugLog.logCount(failedCount, "deleteImageFile failed count is ", "TrashUtils")
    }

    @JvmStatic
    fun getTrashFile(file: File?, child: String): File {
        // The child is resolved against the given folder. With a null parent, java.io.File uses
        // the child path on its own.
        return File(file, child)
    }

    @JvmStatic
    fun isTrashEnabled(context: Context): Boolean {
        // A restricted sign-in state always disables trash. Otherwise the
        // "settings_reminder_trash_enable" preference decides, and it defaults to true.
        return !SignInHelper.isRestricted()
                && context.getSharedPreferences("common", Context.MODE_PRIVATE).getBoolean("settings_reminder_trash_enable", true)
    }

    @JvmStatic
    fun moveImagesToTrash(context: Context, fileNames: HashSet<String>) {
        val trashFile = getTrashFile(context.filesDir, "trash")
        if (!trashFile.exists()) {
            // mkdir creates only this one level of folder. If it fails, no file is copied.
            val mkdir = trashFile.mkdir()
            if (!mkdir) {
                AppLogger.logError("TrashUtils", "failed to create trash folder")
                return
            }
        }
        for (fileName in fileNames) {
            val sourceFile = getTrashFile(context.filesDir, fileName)
            val targetFile = getTrashFile(trashFile, fileName)
            // An existing target is never overwritten, and missing sources are skipped. This check
            // also keeps copyTo from throwing on an existing file.
            if (sourceFile.exists() && !targetFile.exists()) {
                sourceFile.copyTo(targetFile)
            }
        }
    }

    @JvmStatic
    fun restoreImagesFromTrash(context: Context, imageFileNameList: List<String>) {
        val trashFile = getTrashFile(context.filesDir, "trash")
        if (!trashFile.exists()) {
            val mkdir = trashFile.mkdir()
            if (!mkdir) {
                AppLogger.logError("TrashUtils", "failed to create trash folder")
                return
            }
        }
        val filesDir = context.filesDir
        // When filesDir is missing, nothing is restored, even if the trash folder was just
        // created.
        if (!filesDir.exists()) {
            AppLogger.logError("TrashUtils", "restoreImages no filesFolder")
            return
        }
        for (fileName in imageFileNameList) {
            val sourceFile = getTrashFile(trashFile, fileName)
            val targetFile = getTrashFile(filesDir, fileName)
            // The trash copy stays in place after the restore.
            if (sourceFile.exists() && !targetFile.exists()) {
                sourceFile.copyTo(targetFile)
            }
        }
    }
}
