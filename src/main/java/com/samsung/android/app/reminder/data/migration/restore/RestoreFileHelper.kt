/*
 * Manages the files a restore works through: it unpacks backup archives, puts the restored
 * database in place and removes the leftovers. extractReminderDb unpacks reminder_backup.zip into
 * the data directory's tmp folder. moveDatabaseToBackup then takes the database from the backup
 * path, or else from reminder.db in the temp directory, and renames it to reminder_backup.db in
 * the databases folder. deleteDatabaseFiles removes that file with its -wal and -shm companions,
 * the archives and the temp directory contents. Zip failures are logged and not rethrown, so
 * callers cannot tell whether an extraction succeeded.
 */
package com.samsung.android.app.reminder.data.migration.restore

import android.content.Context
import app.migration.appendPath
import app.migration.getFilesBackupZipPath
import app.migration.getReminderBackupDbPath
import app.migration.getReminderBackupZipPath
import app.migration.getSettingFilesBackupPath
import app.migration.getTempDirPath
import com.samsung.android.app.reminder.base.utils.FileUtils2
import app.log2.AppLogger
import moneta.parcel.ErrorLogger
import java.util.zip.ZipException
import zip.ZipFileExtractor
import java.io.File

class RestoreFileHelper(private val context: Context,
        private val callback: RestoreProgressListener?) {
    
    /**
     * The -wal and -shm files are SQLite write-ahead-log companions. They are removed together
     * with the main file so none outlives it.
     */
    fun deleteDatabaseFiles() {
        AppLogger.logInfo("RestoreFileHelper", "Start deleteFile")
        FileUtils2.deleteFile(appendPath("/data/data/com.samsung.android.app.reminder/databases", "reminder_backup.db"))
        FileUtils2.deleteFile(appendPath("/data/data/com.samsung.android.app.reminder/databases", "reminder_backup.db") + "-wal")
        FileUtils2.deleteFile(appendPath("/data/data/com.samsung.android.app.reminder/databases", "reminder_backup.db") + "-shm")
        FileUtils2.deleteFile(getReminderBackupZipPath(context))
        FileUtils2.clearFile(File(getTempDirPath(context)))
        FileUtils2.deleteFile(getFilesBackupZipPath(context))
    }

    /**
     * usingTrash selects trash_files_backup.zip instead of files_backup.zip under tmp. A missing
     * archive skips extraction, but the file count is still logged.
     */
    fun extractImageFiles(usingTrash: Boolean) {
        val ctx = context
        val sep = File.separator
        val path = if (usingTrash) {
            ctx.dataDir.absolutePath + sep + "tmp" + sep + "trash_files_backup.zip"
        } else {
            ctx.dataDir.absolutePath + sep + "tmp" + sep + "files_backup.zip"
        }
        try {
            val archiveFile = File(path)
            if (archiveFile.exists()) {
                val zipFileExtractor = ZipFileExtractor(archiveFile, 0)
                var destination = ctx.dataDir.absolutePath
                // Guarantees the destination ends with a separator before extraction.
                destination = if (!destination.endsWith("/")) destination + "/" + File.separator else destination + File.separator
                zipFileExtractor.extractTo(destination)
            }
            // Counts entries in filesDir after any extraction, not entries in the archive.
            val files = ctx.filesDir.list()
            if (files != null) {
                AppLogger.logInfo("RestoreFileHelper", "webpFolder file count = ${files.size} isTrash: $usingTrash")
            }
        } catch (e: ZipException) {
            AppLogger.logError("RestoreFileHelper", "failed to extract image files${e.message} isTrash: $usingTrash")
        }
    }

    fun extractReminderDb() {
        val ctx = context
        try {
            // Read from the data directory root rather than tmp, and there is no existence check,
            // so a missing archive is left to ZipFileExtractor.
            val zipFile = File("${ctx.dataDir.absolutePath}${File.separator}reminder_backup.zip")
            val extractor = ZipFileExtractor(zipFile, 0)
            val dbDirPath = ctx.getDatabasePath("reminder.db").parentFile
            // Make sure the database folder exists before restoring
            if (dbDirPath != null && (dbDirPath.exists() || dbDirPath.mkdir())) {
                dbDirPath.exists()
            }
            // Unpacks into tmp, not into the databases folder. moveDatabaseToBackup later looks
            // there for reminder.db.
            extractor.extractTo("${ctx.dataDir.absolutePath}${File.separator}tmp${File.separator}")
        } catch (e: ZipException) {
            ErrorLogger.logError("failed to extract reminder db", e.message, "RestoreFileHelper")
        }
    }

    fun extractSettingFiles() {
        val ctx = context
        try {
            // Skipped silently when absent. Otherwise it is unpacked into filesDir.
            val zipFile = File(getSettingFilesBackupPath(ctx))
            if (zipFile.exists()) {
                val extractor = ZipFileExtractor(zipFile, 0)
                extractor.extractTo(appendPath(ctx.filesDir.path, File.separator))
            }
        } catch (e: ZipException) {
            ErrorLogger.logError("failed to extractSettingFiles", e.message, "RestoreFileHelper")
        }
    }

    fun moveDatabaseToBackup() {
        val dbDir = File("/data/data/com.samsung.android.app.reminder/databases")
        // A failed mkdir is only logged. The method continues, and the rename below then reports
        // the failure.
        if (!dbDir.exists() && !dbDir.mkdir()) {
            AppLogger.logInfo("RestoreFileHelper", "REM_DB_FOLDER_PATH create failed")
        }
        val ctx = context
        // Prefers the backup database path and falls back to reminder.db in the temp directory.
        // The fallback file is not checked for existence.
        val source = if (FileUtils2.fileExists(getReminderBackupDbPath(ctx))) {
            File(getReminderBackupDbPath(ctx))
        } else {
            File(appendPath(getTempDirPath(ctx), "reminder.db"))
        }
        val dest = File(appendPath("/data/data/com.samsung.android.app.reminder/databases", "reminder_backup.db"))
        // File.renameTo returns false instead of throwing, for example across file systems. The
        // result is only logged, and the caller gets no signal.
        if (!source.renameTo(dest)) {
            AppLogger.logInfo("RestoreFileHelper", "DB file rename failed")
        } else {
            AppLogger.logInfo("RestoreFileHelper", "DB file moved")
        }
    }
}
