package device.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * File helpers of the marketing push (SMP) resources (a message's downloaded zip, unpacked under
 * its resource directory, and the text files read from it), plus the failure log of the
 * analytics log builders. Failures are logged and reported through the return value.
 */
public final class AnalyticsLogger {
    private static final String TAG = "AnalyticsLogger";

    private AnalyticsLogger() {
    }

    /** Deletes the file or directory (with its contents) at path; true when nothing is left. */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    /** Deletes the directory at path and everything under it. */
    public static boolean deleteDirectory(String path) {
        return delete(path);
    }

    private static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * Extracts one zip entry into targetDir, keeping its relative path. Entries that would land
     * outside targetDir are refused. Returns false on any failure.
     */
    public static boolean unzipEntry(ZipFile zipFile, String entryName, String targetDir) {
        if (zipFile == null || entryName == null || targetDir == null) {
            return false;
        }
        ZipEntry entry = zipFile.getEntry(entryName);
        if (entry == null) {
            return false;
        }
        try {
            File dir = new File(targetDir).getCanonicalFile();
            File target = new File(dir, entryName).getCanonicalFile();
            if (!target.getPath().startsWith(dir.getPath() + File.separator)) {
                Log.e(TAG, "unzip: entry outside the target directory " + entryName);
                return false;
            }
            if (entry.isDirectory()) {
                return target.isDirectory() || target.mkdirs();
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                return false;
            }
            try (InputStream in = zipFile.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "unzip fail. " + e);
            return false;
        }
    }

    /** The whole file as UTF-8 text; "" when it can't be read. */
    public static String readFile(String path) {
        if (path == null) {
            return "";
        }
        File file = new File(path);
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int read;
            while (offset < data.length && (read = in.read(data, offset, data.length - offset)) != -1) {
                offset += read;
            }
            return new String(data, 0, offset, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "read fail. " + e);
            return "";
        }
    }

    /**
     * The path of the resource file named name (any extension, e.g. "bigPicture.png") in
     * directory, names compared in lower case under locale; null when there is none.
     */
    public static String readValue(String directory, String name, java.util.Locale locale) {
        if (directory == null || name == null) {
            return null;
        }
        File[] files = new File(directory).listFiles();
        if (files == null) {
            return null;
        }
        String wanted = name.toLowerCase(locale);
        for (File file : files) {
            String fileName = file.getName();
            int dot = fileName.lastIndexOf('.');
            String baseName = dot > 0 ? fileName.substring(0, dot) : fileName;
            if (file.isFile() && baseName.toLowerCase(locale).equals(wanted)) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /** Logs a failure to build or send an analytics log. */
    public static void log(String message) {
        Log.w(TAG, message);
    }

    /** Same as log(message). */
    public static void warn(String message) {
        log(message);
    }

    /** Same as log(message). */
    public static void reportFailure(String message) {
        log(message);
    }
}
