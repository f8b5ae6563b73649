package app.migration

import android.content.Context
import com.samsung.android.app.reminder.data.migration.BackupService
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.SecureRandom
import javax.crypto.CipherOutputStream

/** The one SecureRandom createEncryptedStream draws its IV and salt from. */
internal object SecureRandomHolder {
    val random = SecureRandom()
}

/** Joins a folder path and a file name with exactly one "/" between them (same as getFilePath). */
fun appendPath(folderPath: String, fileName: String): String = getFilePath(folderPath, fileName)

/**
 * The file helpers of MigrationUtils.kt as its callers name them (`MigrationUtils.getTempDirPath(...)`).
 * Each member hands over to the package-level function of the same name.
 */
object MigrationUtils {
    fun appendPath(folderPath: String, fileName: String): String = app.migration.appendPath(folderPath, fileName)

    fun closeStreamsAndDelete(cipherOut: CipherOutputStream?, fis: FileInputStream?, fos: FileOutputStream?, zipFile: File) =
        app.migration.closeStreamsAndDelete(cipherOut, fis, fos, zipFile)

    fun createEncryptedStream(fos: FileOutputStream, key: String, version: Int): CipherOutputStream =
        app.migration.createEncryptedStream(fos, key, version)

    fun getConditionPresetPath(context: Context): String = app.migration.getConditionPresetPath(context)

    /** The copy of reminder.db that goes into the archive: "reminder_backup.db" in the tmp dir, where restore looks first. */
    fun getDatabaseBackupPath(context: Context): String = app.migration.getReminderBackupDbPath(context)

    fun getEncryptedBackupPath(context: BackupService): String = app.migration.getEncryptedBackupPath(context)

    fun getFilesBackupZipPath(context: Context): String = app.migration.getFilesBackupZipPath(context)

    fun getPreferenceDataPath(context: Context): String = app.migration.getPreferenceDataPath(context)

    fun getReminderBackupZipPath(context: Context): String = app.migration.getReminderBackupZipPath(context)

    fun getReminderJsonPath(context: Context): String = app.migration.getReminderJsonPath(context)

    fun getReminderTrashDbPath(context: Context): String = app.migration.getReminderTrashDbPath(context)

    fun getSearchHistoryPath(context: Context): String = app.migration.getSearchHistoryPath(context)

    fun getSettingFilesBackupPath(context: Context): String = app.migration.getSettingFilesBackupPath(context)

    fun getSpaceCategoryPath(context: Context): String = app.migration.getSpaceCategoryPath(context)

    fun getTempDirPath(context: Context): String = app.migration.getTempDirPath(context)

    fun getWidgetDataPath(context: Context): String = app.migration.getWidgetDataPath(context)

    fun zipBackupFiles(context: BackupService, files: ArrayList<File>, zipPath: String, desPath: String) =
        app.migration.zipBackupFiles(context, files, zipPath, desPath)

    fun zipFiles(zipPath: String, files: ArrayList<String>) = app.migration.zipFiles(zipPath, files)

    /** Zips the setting files (absolute paths) with entry names relative to [subPath] (the files dir). */
    fun zipSettingFiles(files: ArrayList<String>, zipPath: String, subPath: String) = files.zipFilesToPath(zipPath, subPath)
}
