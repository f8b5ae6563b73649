package com.samsung.android.app.reminder.data.migration.restore

import android.content.Context
import android.content.Intent
import app.log2.AppLogger
import app.migration.appendPath
import app.migration.getConditionPresetPath
import app.migration.getPreferenceDataPath
import app.migration.getReminderBackupZipPath
import app.migration.getReminderJsonPath
import app.migration.getReminderTrashDbPath
import app.migration.getSearchHistoryPath
import app.migration.getSpaceCategoryPath
import app.migration.getWidgetDataPath
import com.samsung.android.app.reminder.base.utils.FileUtils2
import moneta.parcel.ErrorLogger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * One Smart Switch restore pass, the mirror of BackupService: reads "reminder_backup_encrypted.bk"
 * from the session's SAVE_PATH, decrypts it with the session key (the header and key derivation
 * BackupService's createEncryptedStream writes for the security level) into reminder_backup.zip,
 * extracts it, then imports the staged reminder/trash JSON (or, without JSON, the copied
 * reminder.db), space categories, condition presets, search history, settings and widget data.
 * Returns 0 on success, 1 on a missing/undecryptable backup (the result codes BackupService uses).
 * Progress goes out as PROGRESS_RESTORE_SMARTREMINDER broadcasts (TOTAL_ITEMS 100).
 */
class DataRestorer(val context: Context) {

    fun restore(intent: Intent, session: SessionData): Int {
        AppLogger.logInfo(TAG, "restore start, security level ${session.securityLevel}")
        reportProgress(1)
        val savePath = session.path
        val key = session.sessionKey
        if (savePath.isNullOrEmpty() || key == null) {
            AppLogger.logError(TAG, "no save path or session key")
            return 1
        }
        val encrypted = File(appendPath(savePath, "reminder_backup_encrypted.bk"))
        if (!encrypted.exists()) {
            AppLogger.logError(TAG, "there is no backup file")
            return 1
        }
        if (!decryptBackup(encrypted, File(getReminderBackupZipPath(context)), key, session.securityLevel)) {
            return 1
        }
        reportProgress(20)

        val fileHelper = RestoreFileHelper(context, RestoreProgressListener(this))
        fileHelper.extractReminderDb()
        fileHelper.extractImageFiles(false)
        fileHelper.extractImageFiles(true)
        fileHelper.extractSettingFiles()
        reportProgress(40)

        val dbWriter = RestoreDbWriter(context)
        val importer = RestoreReminderImporter(context, dbWriter, RestoreTaskHolder(this))
        val reminderJson = getReminderJsonPath(context)
        if (File(reminderJson).exists()) {
            importer.importReminders(reminderJson, false)
        } else {
            // Older backups carry only the database file.
            fileHelper.moveDatabaseToBackup()
            dbWriter.updateDatabase(context.getDatabasePath("reminder_backup.db").absolutePath)
        }
        val trashJson = getReminderTrashDbPath(context)
        if (File(trashJson).exists()) {
            importer.importReminders(trashJson, true)
        }
        reportProgress(80)

        val extras = RestoreExtrasImporter(context)
        extras.getSpaceCategoryList(getSpaceCategoryPath(context))?.let { dbWriter.restoreSpaceCategories(it) }
        extras.getConditionPresetList(getConditionPresetPath(context))?.let { dbWriter.deleteConditionPresets(it) }
        extras.insertSearchHistoryFromJson(getSearchHistoryPath(context))
        extras.importSettingsJson(getPreferenceDataPath(context))
        extras.importPresetJson(getWidgetDataPath(context))
        reportProgress(95)

        fileHelper.deleteDatabaseFiles()
        FileUtils2.deleteFile(getReminderBackupZipPath(context))
        reportProgress(100)
        AppLogger.logInfo(TAG, "restore end")
        return 0
    }

    fun reportProgress(progress: Int) {
        AppLogger.logDebug(TAG, "sendProgressRestore $progress")
        val progressIntent = Intent("com.samsung.android.intent.action.PROGRESS_RESTORE_SMARTREMINDER")
        progressIntent.putExtra("TOTAL_ITEMS", 100)
        progressIntent.putExtra("PROCESSED_ITEMS", progress)
        context.sendBroadcast(progressIntent, "com.wssnps.permission.COM_WSSNPS")
    }

    /**
     * Reads the IV (and, for security level 1, the 16-byte salt) that createEncryptedStream wrote in
     * front of the data, derives the same key and writes the plain zip to [zipFile].
     */
    private fun decryptBackup(encrypted: File, zipFile: File, key: String, version: Int): Boolean {
        try {
            FileInputStream(encrypted).use { fis ->
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val iv = readFully(fis, cipher.blockSize)
                val secretKey = if (version == 1) {
                    val salt = readFully(fis, 16)
                    val spec = PBEKeySpec(key.toCharArray(), salt, 1000, 256)
                    SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded, "AES")
                } else {
                    val digest = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(StandardCharsets.UTF_8))
                    SecretKeySpec(digest.copyOf(16), "AES")
                }
                cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
                CipherInputStream(fis, cipher).use { cis ->
                    FileOutputStream(zipFile).use { fos ->
                        val buf = ByteArray(8192)
                        var read = cis.read(buf)
                        while (read != -1) {
                            fos.write(buf, 0, read)
                            read = cis.read(buf)
                        }
                    }
                }
            }
            return true
        } catch (e: IOException) {
            ErrorLogger.logError("decryptBackup IOException ", e.message, TAG)
        } catch (e: GeneralSecurityException) {
            ErrorLogger.logError("decryptBackup failed ", e.message, TAG)
        }
        zipFile.delete()
        return false
    }

    private fun readFully(input: InputStream, size: Int): ByteArray {
        val bytes = ByteArray(size)
        var offset = 0
        while (offset < size) {
            val read = input.read(bytes, offset, size - offset)
            if (read < 0) throw IOException("backup file is too short")
            offset += read
        }
        return bytes
    }

    companion object {
        private const val TAG = "DataRestorer"
    }
}
