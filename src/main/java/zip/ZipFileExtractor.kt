package zip

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipException
import java.util.zip.ZipInputStream

/**
 * Extracts a whole zip archive (the restore's reminder_backup.zip, files_backup.zip,
 * setting_files_backup.zip) into a folder. [mode] is the callers' second argument; they always pass
 * 0 (plain archive, no password). Every failure is reported as a ZipException.
 */
class ZipFileExtractor(private val zipFile: File, private val mode: Int) {

    @Throws(ZipException::class)
    fun extractTo(destination: String) {
        if (!zipFile.exists()) {
            throw ZipException("zip file does not exist: " + zipFile.name)
        }
        val destDir = File(destination)
        if (!destDir.exists() && !destDir.mkdirs()) {
            throw ZipException("cannot create output folder")
        }
        try {
            val destRoot = destDir.canonicalPath + File.separator
            ZipInputStream(zipFile.inputStream().buffered()).use { zis ->
                val buffer = ByteArray(8 * 1024)
                var entry = zis.nextEntry
                while (entry != null) {
                    val out = File(destDir, entry.name)
                    // An entry may not leave the output folder ("../" names).
                    if (!out.canonicalPath.startsWith(destRoot)) {
                        throw ZipException("illegal file name: " + entry.name)
                    }
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        FileOutputStream(out).use { fos ->
                            var read = zis.read(buffer)
                            while (read > 0) {
                                fos.write(buffer, 0, read)
                                read = zis.read(buffer)
                            }
                        }
                    }
                    zis.closeEntry()
                    entry = zis.nextEntry
                }
            }
        } catch (e: ZipException) {
            throw e
        } catch (e: IOException) {
            throw ZipException(e.message)
        }
    }
}
