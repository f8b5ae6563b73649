/*
 * Supports app-data backup: it builds file paths under the app's data directory or its tmp
 * subdirectory, copies and reads streams, writes uncompressed zip archives and opens an AES/CBC
 * encrypting stream. createEncryptedStream and closeStreamsAndDelete are meant to be used
 * together. The first wraps a FileOutputStream after writing a plain header into it. The second
 * closes the cipher stream before the file streams and then deletes the plain zip. The copy
 * helpers close every stream they are given, so a caller cannot keep writing to an output stream
 * after passing it in.
 */
package app.migration

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.log2.Logger2
import com.samsung.android.app.reminder.data.migration.BackupService
import moneta.parcel.ErrorLogger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.nio.file.Paths
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.KeySpec
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

private const val TAG = "MigrationUtils"

/**
 * The cipher stream is closed first so that CipherOutputStream can write its final padded block
 * into fos while fos is still open. The nested finally closes the file streams even if that fails.
 * An IOException from any close is only logged. zipFile is deleted in every case, and a failed
 * delete is only logged.
 */
fun closeStreamsAndDelete(cipherOut: CipherOutputStream?, fis: FileInputStream?, fos: FileOutputStream?, zipFile: File) {
    try {
        try {
            cipherOut?.close()
        } finally {
            fis?.close()
            fos?.close()
        }
    } catch (e: IOException) {
        ErrorLogger.logError("encrypt IOException ", e.message, TAG)
    } finally {
        if (!zipFile.delete()) Logger2.logInfo(TAG, "failed to delete zip file")
    }
}

/**
 * A separator is added only when folderPath lacks a trailing slash, so ("a/b", "c") and ("a/b/",
 * "c") both give "a/b/c". An empty folderPath gives "/c".
 */
fun getFilePath(folderPath: String, fileName: String): String {
    return folderPath + if (!folderPath.endsWith("/")) "/" + fileName else fileName
}

/**
 * This file lives in the tmp subdirectory, unlike the encrypted backup and the backup zip, which
 * sit directly in the data directory.
 */
fun getReminderBackupDbPath(context: Context): String {
    return (getTempDirPath(context) + File.separator + "reminder_backup.db")
}

/**
 * This takes a BackupService rather than a plain Context, but it builds the path the same way,
 * directly under the data directory.
 */
fun getEncryptedBackupPath(context: BackupService): String {
    return (context.getDataDir().absolutePath + File.separator + "reminder_backup_encrypted.bk")
}

/**
 * This is the base for the temporary backup paths below. It only builds the string and does not
 * create the directory.
 */
fun getTempDirPath(context: Context): String {
    return (context.dataDir.absolutePath + File.separator + "tmp")
}

fun getReminderBackupZipPath(context: Context): String {
    return (context.getDataDir().absolutePath + File.separator + "reminder_backup.zip")
}

fun getReminderJsonPath(context: Context): String {
    return (getTempDirPath(context) + File.separator + "reminder_db.json")
}

fun getReminderTrashDbPath(context: Context): String {
    return (getTempDirPath(context) + File.separator + "reminder_trash_db.json")
}

fun getSpaceCategoryPath(context: Context): String {
    return (getTempDirPath(context) + File.separator + "space_category.json")
}

fun getPreferenceDataPath(context: Context): String {
    return (getTempDirPath(context) + File.separator + "preferencedata.json")
}

fun getSearchHistoryPath(context: Context): String {
    return (getTempDirPath(context) + File.separator + "search_history.json")
}

fun getWidgetDataPath(context: Context): String {
    return (getTempDirPath(context) + File.separator + "widgetdata.json")
}

fun getConditionPresetPath(context: Context): String {
    return (getTempDirPath(context) + File.separator + "condition_preset.json")
}

fun getFilesBackupZipPath(context: Context): String {
    return (getTempDirPath(context) + File.separator + "files_backup.zip")
}

fun getSettingFilesBackupPath(context: Context): String {
    return (getTempDirPath(context) + File.separator + "setting_files_backup.zip")
}

/**
 * The result comes from copyStream, and any exception, such as a missing src, leaves it false.
 * bOutputStream is closed here as well as inside copyStream. The debug log leaves out the path on
 * user builds but always includes the file length.
 */
fun copyFileBuffered(src: File, bOutputStream: BufferedOutputStream): Boolean {
    var result = false
    var bInputStream: BufferedInputStream? = null
    try {
        bInputStream = BufferedInputStream(FileInputStream(src))
        result = bInputStream.copyStream(bOutputStream)
    } catch (e: Exception) {
        Logger2.logError(TAG, "cpFileBufferedIO $e")
    } finally {
        try {
            bInputStream?.close()
        } catch (e: IOException) {
            Logger2.logError(TAG, "bInputStream close exception")
        }
        try {
            bOutputStream.close()
        } catch (e: IOException) {
            Logger2.logError(TAG, "bOutputStream close exception")
        }
    }
    Logger2.logDebug(TAG, "cpFileBufferedIO result :" + result + ", srcFile : " + (if (Logger2.isUserBuild()) "" else src.absolutePath) + "(" + src.length() + ")")
    return result
}

/**
 * The whole content behind srcUri is read as UTF-8 text through getStreamData. Any exception while
 * opening or reading is logged and the empty string is returned, so a caller cannot tell a failure
 * from empty content. Both the buffered wrapper and the raw stream are closed.
 */
fun getDataFromUri(context: Context ,srcUri: Uri): String {
    var resultUri = ""
    var inputStream: InputStream? = null
    var bIS: BufferedInputStream? = null
    try {
        inputStream = context.getContentResolver().openInputStream(srcUri)
        bIS = BufferedInputStream(inputStream)
        resultUri = bIS.getStreamData()!!
    } catch (e: Exception) {
        Logger2.logError(TAG, "getDataFromUri failed : $e")
    } finally {
        try {
            inputStream?.close()
        } catch (e: IOException) {
            Logger2.logError(TAG, "inputStream close exception")
        }
        try {
            bIS?.close()
        } catch (e: IOException) {
            Logger2.logError(TAG, "bInputStream close exception")
        }
    }
    Logger2.logDebug(TAG, "getDataFromUri result :" + resultUri + ", srcUri : " + (if (Logger2.isUserBuild()) "" else srcUri.toString()) + ")")
    return resultUri
}

/**
 * Data is copied in 32 KiB chunks until read returns -1, and then the method returns true. Any
 * exception is logged and yields false. Both this stream and bos are always closed in finally, so
 * a later close by the caller closes them a second time.
 */
fun BufferedInputStream.copyStream(bos : BufferedOutputStream) : Boolean {
    try {
        var bytesSum: Long = 0
        val intervalBytes = (1024 * 1024).toLong()
        val buffer = ByteArray(32 * 1024)
        while (true) {
            val read = this.read(buffer)
            if (read == -1) break
            bos.write(buffer, 0, read)
            bytesSum += read
            if (bytesSum >= intervalBytes) {
                bytesSum = 0
            }
        }
        return true
    } catch (e: Exception) {
        Logger2.logError(TAG, "cpStream $e")
    } finally {
        try {
            bos.close()
        } catch (e: IOException) {
            Logger2.logError(TAG, "cpStream out close ex")
        }
        try {
            this.close()
        } catch (e: IOException) {
            Logger2.logError(TAG, "cpStream in close ex")
        }
    }
    return false
}

/**
 * The stream is decoded as UTF-8 in reads of 2048 chars. The builder is created only on the first
 * non-empty read, so an empty stream returns null rather than "". An IOException partway through
 * is logged, and the text read so far is returned. Closing the reader also closes this stream.
 */
private fun BufferedInputStream.getStreamData(): String? {
    var stringArray: StringBuilder? = null
    val reader = BufferedReader(InputStreamReader(this, StandardCharsets.UTF_8))
    try {
        val chars = CharArray(2048)
        var len: Int
        while (reader.read(chars).also { len = it } > 0) {
            if (stringArray == null) {
                stringArray = StringBuilder(2048)
            }
            stringArray.append(chars, 0, len)
        }
    } catch (ex: IOException) {
        Logger2.logError(TAG, "getStreamData ex : $ex")
    } finally {
        try {
            reader.close()
        } catch (e: IOException) {
            Logger2.logError(TAG, "getStreamData close ex")
        }
    }
    return stringArray?.toString()
}

/**
 * Each path becomes a stored, uncompressed entry named by the part after the last "/", so
 * "/a/b/img.png" becomes "img.png". Two inputs with the same file name in different folders make
 * putNextEntry throw ZipException. Files.newOutputStream creates or truncates zipPath, and the use
 * blocks close every stream even when a read fails.
 */
@Throws(IOException::class)
fun zipFiles(zipPath: String, files: ArrayList<String>) {
    ZipOutputStream(BufferedOutputStream(Files.newOutputStream(Paths.get(zipPath)))).use { zos ->
        zos.setLevel(Deflater.NO_COMPRESSION)
        val buffer = ByteArray(1024 * 8)

        files.forEach { imagePath ->
            FileInputStream(imagePath).use { fis ->
                BufferedInputStream(fis, buffer.size).use { bis ->
                    val zipEntry = ZipEntry(imagePath.substring(imagePath.lastIndexOf("/") + 1))
                    zos.putNextEntry(zipEntry)

                    var bytesRead: Int
                    while (bis.read(buffer, 0, buffer.size).also { bytesRead = it } != -1) {
                        zos.write(buffer, 0, bytesRead)
                    }
                }
            }
        }
    }
}

/**
 * Each entry name is the path with every case-sensitive occurrence of subPath removed, not only a
 * leading one. With subPath "/data/app/", the path "/data/app/img/a.png" becomes "img/a.png",
 * which keeps the subfolder structure inside the archive.
 */
@Throws(IOException::class)
fun ArrayList<String>.zipFilesToPath(zipPath: String, subPath: String) {
    ZipOutputStream(BufferedOutputStream(Files.newOutputStream(Paths.get(zipPath)))).use { zos ->
        zos.setLevel(Deflater.NO_COMPRESSION)
        val buffer = ByteArray(1024 * 8)

        this.forEach { file ->
            FileInputStream(file).use { fis ->
                BufferedInputStream(fis, buffer.size).use { bis ->
                    val entry = file.replace(subPath,"" ,false)
                    val zipEntry = ZipEntry(entry)
                    zos.putNextEntry(zipEntry)

                    var bytesRead: Int
                    while (bis.read(buffer, 0, buffer.size).also { bytesRead = it } != -1) {
                        zos.write(buffer, 0, bytesRead)
                    }
                }
            }
        }
    }
}

/**
 * Each entry is named desPath plus the file's own name, so desPath works as a folder prefix inside
 * the archive and needs its own trailing "/". A progress broadcast is sent after each file has
 * been written.
 */
@Throws(IOException::class)
fun zipBackupFiles(context: BackupService, files: ArrayList<File>, zipPath: String, desPath: String) {
    var progress = 11
    var done = 0
    ZipOutputStream(BufferedOutputStream(Files.newOutputStream(Paths.get(zipPath)))).use { zos ->
        zos.setLevel(Deflater.NO_COMPRESSION)
        val buffer = ByteArray(1024 * 8)

        files.forEach { file ->
            FileInputStream(file).use { fis ->
                BufferedInputStream(fis, buffer.size).use { bis ->
                    val zipEntry = ZipEntry(desPath + file.name)
                    zos.putNextEntry(zipEntry)

                    var bytesRead: Int
                    while (bis.read(buffer, 0, buffer.size).also { bytesRead = it } != -1) {
                        zos.write(buffer, 0, bytesRead)
                    }
                }
            }

            // Completion is mapped into 11..50 on a scale of 100, and the integer math multiplies
            // before it divides. With 4 files, progress goes 20, 30, 40, 50. With an empty list
            // the loop body never runs, so this division is never reached.
            progress = 11 + 39 * ++done / files.size

            val progressIntent = Intent("com.samsung.android.intent.action.PROGRESS_BACKUP_SMARTREMINDER")
            progressIntent.putExtra("TOTAL_ITEMS", 100)
            progressIntent.putExtra("PROCESSED_ITEMS", progress)
            // Only receivers that hold the given permission string receive this broadcast.
            context.sendBroadcast(progressIntent, "com.wssnps.permission.COM_WSSNPS")
        }
    }
}

@Throws(
    IOException::class,
    InvalidAlgorithmParameterException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    InvalidKeySpecException::class,
    NoSuchPaddingException::class
)
/**
 * The header goes straight into fos before any ciphertext: first the random IV, which is 16 bytes
 * for AES, then a random 16-byte salt when version is 1. Every other version uses the unsalted
 * SHA-256 key. A reader must read the header in the same order and choose the key derivation by
 * the same version. The returned stream wraps fos, and closing it writes the final padding.
 */
fun createEncryptedStream(fos: FileOutputStream, key: String, version: Int): CipherOutputStream {
    // Define a consistent cipher algorithm
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

    // Generate a random IV
    val iv = ByteArray(cipher.getBlockSize())
    SecureRandomHolder.random.nextBytes(iv)
    val ivSpec = IvParameterSpec(iv)

    // Write IV to the file
    fos.write(iv)

    // Version 1 yields a 32-byte key, which gives AES-256. Any other version yields 16 bytes,
    // which gives AES-128.
    val derivedKey = if (version == 1) {
        val salt = ByteArray(16)
        SecureRandomHolder.random.nextBytes(salt)

        // Write salt to the file
        fos.write(salt)

        // Use key derivation function to generate the encryption key
        deriveKeyPbkdf2(key, salt)
    }else{
        // Derive the key from a SHA-256 hash of the password
        deriveKeySha256(key)
    }

    cipher.init(Cipher.ENCRYPT_MODE, derivedKey, ivSpec)

    return CipherOutputStream(fos, cipher)
}

@Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
private fun deriveKeyPbkdf2(password: String, salt: ByteArray): SecretKeySpec {
    val iterations = 1000
    val keyLength = 256
    val keySpec: KeySpec = PBEKeySpec(password.toCharArray(), salt, iterations, keyLength)
    val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
    val secretKey = factory.generateSecret(keySpec)

    return SecretKeySpec(secretKey.encoded, "AES")
}

@Throws(NoSuchAlgorithmException::class)
private fun deriveKeySha256(password: String): SecretKeySpec {
    val md = MessageDigest.getInstance("SHA-256")
    val bytes: ByteArray = password.toByteArray(StandardCharsets.UTF_8)
    md.update(bytes)
    val key = md.digest()

    // Trim the key to 16 bytes (128 bits)
    val trimmedKey = ByteArray(16)
    System.arraycopy(key, 0, trimmedKey, 0, trimmedKey.size)

    // Use the generated key
    return SecretKeySpec(trimmedKey, "AES")
}
