/*
 * Static helpers that move content between content-provider uris, filesystem paths and the app's
 * FileProvider. Uris are resolved by querying their _data and _display_name columns, falling back
 * to the uri's own path or last segment. Copies are written into the files directory and returned
 * as uri strings from getFileProviderUri. copyFileFromUriToProvider is the main entry: it sends
 * video uris through saveVideoThumbnail and writeBitmapToFile, and all other content through
 * copyUriToFilesDir. isInAppDataDir is shared by getResolvedPath and resolveUris to reject
 * provider paths inside the app's own data directories. Many failures are logged and turned into
 * null or false rather than thrown.
 */
package com.samsung.android.app.reminder.base.utils;

import app.log2.Logger2;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.drm.DrmManagerClient;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.log2.AppLogger;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import moneta.parcel.ErrorLogger;

import strings.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import semcompat.SemCompat;

public abstract class FileUtils2 {
    public static DrmManagerClient drmManager;

    /**
     * Returns null, after logging, when the context or its cache directory is missing, so callers
     * must null-check before building paths on the result.
     */
    public static String getInternalCachePath(Context context) {
        if (context == null || context.getCacheDir() == null) {
            AppLogger.logInfo("FileUtils", "getInternalCachePath Context is null or getCacheDir is null");
            return null;
        }
        return context.getCacheDir().getAbsolutePath();
    }

    /**
     * A null context gives null. Otherwise it returns the files directory, which
     * getFilePathFromUri, saveVideoThumbnail and copyUriToFilesDir all build their targets in.
     */
    public static String getFilesDirPath(Context context) {
        if (context == null) {
            return null;
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Any exception from constructing the File or checking it, such as the NullPointerException
     * from a null path, is logged and reported as false.
     */
    public static boolean fileExists(String path) {
        try {
            return new File(path).exists();
        } catch (Exception unused) {
            AppLogger.logError("FileUtils", "Error occur while exist file. ");
            return false;
        }
    }

    /**
     * With overwrite false, an existing target is an IOException before any copy is tried; with
     * overwrite true, REPLACE_EXISTING replaces it. A failed copy is not thrown: it logs the
     * source outside user builds and returns false, so true means the copy completed.
     */
    public static boolean copyFile(String src, String dst, boolean overwrite) throws IOException {
        if (!overwrite && fileExists(dst)) {
            throw new IOException(StringUtils.concat("A target already exists : ", dst));
        }
        try {
            Files.copy(Paths.get(src), Paths.get(dst), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            if (!AppLogger.isUserBuild()) {
                ErrorLogger.log("Failed copyFile - src: ", src, "FileUtils");
            }
            return false;
        }
    }

    /**
     * Empty or null paths and missing files are silent no-ops. On user builds both log lines print
     * the literal word path instead of the real path.
     */
    public static void deleteFile(String path) {
        AppLogger.logInfo("FileUtils", "deleteFile , path : " + (AppLogger.isUserBuild() ? "path" : path));
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            if (file.delete()) {
                AppLogger.logInfo("FileUtils", "deleteFile succeeded");
                return;
            }
            AppLogger.logInfo("FileUtils", "deleteFile failed , path : " + (AppLogger.isUserBuild() ? "path" : path));
        }
    }

    /**
     * Starts from uri.getPath() and replaces it only with a non-empty _data value from the first
     * row. A null cursor, an empty result or any exception during the query keeps that starting
     * value.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        String path = uri.getPath();
        try (Cursor query = contentResolver.query(uri, null, null, null, null)) {
            if (query != null && query.moveToFirst()) {
                // A missing _data column gives -1, and the uri path is kept.
                int columnIndex = query.getColumnIndex("_data");
                String string = columnIndex != -1 ? query.getString(columnIndex) : null;
                if (!TextUtils.isEmpty(string)) {
                    path = string;
                }
            }
        } catch (Exception e) {
            AppLogger.logError("FileUtils", "getPathFromUri, (" + uri + ") e: " + e);
        }
        return path;
    }

    public static String getFileNameFromUri(Context context, Uri uri) {
        AppLogger.logInfo("FileUtils", "getFileNameFromFileUri: started, fileUri : " + (AppLogger.isUserBuild() ? "fileUri" : uri));
        String fileName = null;
        if (uri == null) {
            AppLogger.logError("FileUtils", "getFileNameFromFileUri uri is null");
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            fileName = getDisplayName(cursor);
        } catch (Exception e) {
            AppLogger.logError("FileUtils", "copyFileFromUriToProvider: e :" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return TextUtils.isEmpty(fileName) ? getFileNameFromPath(uri.toString()) : fileName;
    }

    /**
     * Reads _display_name from the first row and removes every slash, so a/b.png becomes ab.png
     * and the result adds no directory levels when joined to a path. A null cursor or a missing
     * column gives null. For an empty cursor, the CursorIndexOutOfBoundsException from the read is
     * caught, and the result is also null.
     */
    public static String getDisplayName(Cursor cursor) {
        String string = null;
        if (cursor != null) {
            try {
                int columnIndex = cursor.getColumnIndex("_display_name");
                cursor.moveToFirst();
                if (columnIndex != -1) {
                    string = cursor.getString(columnIndex);
                }
            } catch (CursorIndexOutOfBoundsException e) {
                AppLogger.logError("FileUtils", "copyFileFromUriToProvider: e :" + e);
            }
        }
        return string != null ? string.replace("/", "") : string;
    }

    public static String getResolvedPath(Context context, Uri uri) {
        String uriString = uri.toString();
        if ("com.samsung.android.app.reminder.fileprovider".equals(uri.getHost())) {
            return uri.getEncodedPath();
        }
        if (uriString.startsWith("content://")) {
            // Uses the _data column of the first row. Any exception while querying or reading the
            // row yields null.
            try (Cursor query = context.getContentResolver().query(uri, null, null, null, null)) {
                String path;
                if (query != null && query.getCount() > 0) {
                    query.moveToNext();
                    int columnIndex = query.getColumnIndex("_data");
                    path = columnIndex != -1 ? query.getString(columnIndex) : null;
                } else {
                    path = null;
                }
                // A path that no longer exists on disk is not usable
                if (path != null && (!new File(path).exists() || isInAppDataDir(context, path))) {
                    // A missing file and a path under the app's own data or device-protected data
                    // directories, as checked by isInAppDataDir, both end up here as null.
                    path = null;
                }
                return path;
            } catch (Exception unused) {
                return null;
            }
        } else if (uriString.startsWith("file://")) {
            return uri.getPath();
        } else {
            return uriString;
        }
    }

    /**
     * FileProvider.getUriForFile maps the file to a content uri under this authority. It throws
     * IllegalArgumentException when the file lies outside the paths configured for that provider.
     */
    public static Uri getFileProviderUri(Context context, String filePath) {
        return FileProvider.getUriForFile(context, "com.samsung.android.app.reminder.fileprovider", new File(filePath));
    }

    /**
     * Joins the files directory, a separator and the name resolved by getFileNameFromUri. Only a
     * path is built: nothing is copied or created.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        String fileName = getFileNameFromUri(context, uri);
        return StringUtils.join(new StringBuilder().append(getFilesDirPath(context)), File.separator, fileName);
    }

    /**
     * Returns a FileProvider uri string for a local copy of the content, or null on failure. Video
     * uris are handed to saveVideoThumbnail, so only a thumbnail image is stored for them, never
     * the video bytes.
     */
    public static String copyFileFromUriToProvider(Context context, Uri uri, String fileName) {
        AppLogger.logInfo("FileUtils", "copyFileFromUriToProvider: started, fileUri : " + (AppLogger.isUserBuild() ? "fileUri" : uri));
        if (uri == null) {
            AppLogger.logError("FileUtils", "copyFileFromUriToProvider uri is null");
            return null;
        }
        try (Cursor query = context.getContentResolver().query(uri, null, null, null, null)) {
            if (ImageUtils.isVideoUri(context, uri)) {
                return saveVideoThumbnail(context, uri, fileName);
            }
            // A missing name becomes nanoTime, an underscore and the display name, for example
            // 123456_photo.jpg, so repeated imports of the same file differ by prefix.
            if (fileName == null || fileName.isEmpty()) {
                fileName = System.nanoTime() + "_" + getDisplayName(query);
            }
        } catch (CursorIndexOutOfBoundsException | IllegalArgumentException e) {
            AppLogger.logError("FileUtils", "copyFileFromUri: e: " + e);
        }
        return copyUriToFilesDir(context, uri, fileName);
    }

    /**
     * Returns the text after the last File.separator. With no separator, lastIndexOf is -1, so the
     * whole string comes back; a null path throws.
     */
    public static String getFileNameFromPath(String path) {
        return path.substring(path.lastIndexOf(File.separator) + 1);
    }

    /**
     * Loads a frame at time 0 through ImageUtils, writes it as a JPEG at quality 80 into the files
     * directory, and returns its FileProvider uri string. Returns null when the uri is null or no
     * frame could be loaded.
     */
    public static String saveVideoThumbnail(Context context, Uri uri, String fileName) {
        if (uri == null) {
            AppLogger.logError("FileUtils", "saveVideoThumbnail uri is null");
            return null;
        }
        Bitmap loadVideoThumbnail = ImageUtils.loadVideoThumbnail(context, uri, 0L);
        if (loadVideoThumbnail != null) {
            if (fileName == null || fileName.isEmpty()) {
                // The default name is something like 123__video; writeBitmapToFile appends .jpg,
                // giving 123__video.jpg.
                fileName = System.nanoTime() + "__video";
            }
            return getFileProviderUri(context, writeBitmapToFile(loadVideoThumbnail, getFilesDirPath(context), fileName, Bitmap.CompressFormat.JPEG, 80)).toString();
        }
        return null;
    }

    /**
     * The bitmap is recycled on every exit, whether the write succeeds or throws, so callers must
     * not use it afterwards. The returned path is built before writing and is returned even when
     * compression or the stream fails, so it does not prove the file exists.
     */
    public static String writeBitmapToFile(Bitmap bitmap, String dirPath, String fileName, Bitmap.CompressFormat compressFormat, int quality) {
        File file = new File(dirPath);
        // A failed mkdir is only logged. Opening the stream below then fails, and that failure is
        // logged in the catch.
        if (!file.exists() && !file.mkdir()) {
            AppLogger.logError("FileUtils", "image Directory Make Fail");
        }
        // Drops the extension after the last dot unless the dot is at index 0. So a.b.png becomes
        // a.b, while .png is kept whole. The new extension comes from the format: jpg, png, or
        // webp for any other format.
        int lastIndexOf = fileName.lastIndexOf(".");
        if (lastIndexOf > 0) {
            fileName = fileName.substring(0, lastIndexOf);
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = "" + System.nanoTime();
        }
        String filePath = file + File.separator + fileName + "." + (compressFormat == Bitmap.CompressFormat.JPEG ? "jpg" : compressFormat == Bitmap.CompressFormat.PNG ? "png" : "webp");
        OutputStream outputStream = null;
        try {
            try {
                outputStream = Files.newOutputStream(Paths.get(filePath, new String[0]));
                if (!bitmap.compress(compressFormat, quality, outputStream)) {
                    AppLogger.logError("FileUtils", "compress failed writeBitmapToFile");
                }
            } catch (Exception e) {
                AppLogger.logError("FileUtils", "writeBitmapToFile: " + e);
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                    Logger2.logError("FileUtils", "writeBitmapToFile: " + e2);
                }
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return filePath;
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e3) {
                    Logger2.logError("FileUtils", "writeBitmapToFile: " + e3);
                }
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            throw th;
        }
    }

    /**
     * Deletes a file or a directory tree. A null or missing target counts as already cleared and
     * returns true, and a directory whose listing is null returns false. An empty directory is
     * deleted at once. Otherwise each child is cleared recursively, deleting the directory itself
     * is tried after each successful child, and the outcome for the last child becomes the return
     * value.
     */
    public static boolean clearFile(File file) {
        StringBuilder sb = new StringBuilder();
        sb.append("clearFile target:");
        sb.append(file != null ? file.getName() : " null");
        AppLogger.logDebug("FileUtils", sb.toString());
        boolean result = false;
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    int length = listFiles.length;
                    boolean listResult = length == 0 && file.delete();
                    int i = 0;
                    while (i < length) {
                        listResult = clearFile(listFiles[i]);
                        if (listResult) {
                            listResult = file.delete();
                        }
                        AppLogger.logInfo("FileUtils", "clearFile listFiles result:" + listResult);
                        i++;
                    }
                    result = listResult;
                }
            } else {
                result = file.delete();
            }
            AppLogger.logInfo("FileUtils", "clearFile result:" + result);
            return result;
        }
        AppLogger.logInfo("FileUtils", "clearFile target not exists");
        return true;
    }

    /**
     * Returns a new list. A uri is queried only if it belongs to the current user and its string
     * contains google or messaging; belonging means its user info is null or equals SemCompat's
     * user id. For those uris, a usable _data path is replaced by a file uri, otherwise the uri is
     * kept, and a uri whose query gives no cursor or no rows is dropped. All other uris pass
     * through unchanged.
     */
    public static ArrayList resolveUris(final Context context, final String errorMessage, ArrayList uris) {
        ArrayList resolvedUris = new ArrayList();
        Iterator it = uris.iterator();
        while (it.hasNext()) {
            Uri uri = (Uri) it.next();
            String uriString = uri.toString();
            if ((uri.getUserInfo() == null || String.valueOf(SemCompat.semGetMyUserId()).equals(uri.getUserInfo())) && (uriString.contains("google") || uriString.contains("messaging"))) {
                try (Cursor query = context.getContentResolver().query(uri, null, null, null, null)) {
                    if (query != null && query.getCount() > 0) {
                        String dataPath = "";
                        query.moveToNext();
                        if (query.getColumnIndex("_data") != -1) {
                            dataPath = query.getString(query.getColumnIndex("_data"));
                        }
                        // Prefer a direct file uri when the provider exposes a real path
                        if (!TextUtils.isEmpty(dataPath) && !dataPath.startsWith("content") && !isInAppDataDir(context, dataPath)) {
                            resolvedUris.add(Uri.fromFile(new File(dataPath)));
                        } else {
                            resolvedUris.add(uri);
                        }
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new SecurityErrorRunnable(context, errorMessage));
                    return null;
                }
            } else {
                resolvedUris.add(uri);
            }
        }
        return resolvedUris;
    }

    /**
     * Canonicalises both sides, so .. segments and symbolic links are resolved before comparing.
     * The separator check matches the directory itself and its children but not a sibling sharing
     * a prefix: base /data/data/app matches /data/data/app/files/a but not /data/data/app2/a. Null
     * directory entries are skipped, and a canonicalisation failure counts as inside.
     */
    private static boolean isInAppDataDir(Context context, String path) {
        try {
            String canonical = new File(path).getCanonicalPath();
            String[] dirs = {context.getApplicationInfo().dataDir, context.getApplicationInfo().deviceProtectedDataDir};
            for (String dir : dirs) {
                if (dir == null) {
                    continue;
                }
                String base = new File(dir).getCanonicalPath();
                if (canonical.equals(base) || canonical.startsWith(base + File.separator)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Reads the stream as UTF-8 line by line, adding a newline after each line, then parses the
     * text. Malformed JSON is logged and gives null. Read errors propagate as IOException; the
     * reader, and with it the stream, is closed only when reading finishes normally.
     */
    public static JSONObject readJsonFile(FileInputStream fileInputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        while (true) {
            String readLine = bufferedReader.readLine();
            if (readLine == null) {
                break;
            }
            sb.append(readLine.concat("\n"));
        }
        String sb2 = sb.toString();
        bufferedReader.close();
        try {
            return new JSONObject(sb2);
        } catch (JSONException e) {
            AppLogger.logError("FileUtils", e.getMessage());
            return null;
        }
    }

    /**
     * The file serves only the log line and must be non-null outside user builds; either stream
     * may be null. An IOException from closing is logged, not thrown.
     */
    public static void closeFileStream(File file, InputStream inputStream, OutputStream outputStream) {
        AppLogger.logInfo("FileUtils", "closeFileStream: finally called, path : " + (AppLogger.isUserBuild() ? "path" : file.getPath()));
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
            Logger2.logError("FileUtils", "closeFileStream: e :" + e);
        }
    }

    // Copies the content behind the uri into the files directory and returns its FileProvider uri
    public static String copyUriToFilesDir(Context context, Uri uri, String fileName) {
        byte[] bArr;
        // An empty or null name gets a nanoTime and underscore prefix, so the target is a file
        // inside the directory rather than the directory path itself.
        if (TextUtils.isEmpty(fileName)) {
            fileName = System.nanoTime() + "_" + fileName;
        }
        File file = new File(getFilesDirPath(context));
        File file2 = new File(StringUtils.join(new StringBuilder().append(getFilesDirPath(context)), File.separator, fileName));
        // Returns null before any stream is opened if the files directory is missing and cannot be
        // created.
        if (!file.exists() && !file.mkdir()) {
            return null;
        }
        OutputStream outputStream2 = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                AppLogger.logInfo("FileUtils", "getNewUriForFile: inputStream is invalid " + (AppLogger.isUserBuild() ? "fileUri" : uri));
                closeFileStream(file2, inputStream, null);
                return null;
            }
            // available() only sizes the buffer. A stream reporting 0 gets 8192 bytes, and one
            // reporting 5000 gets 5000. Either way the loop reads until read returns a count of
            // zero or less.
            int available = inputStream.available();
            AppLogger.logInfo("FileUtils", "getNewUriForFile: InputStream length : " + available);
            if (available > 0) {
                bArr = new byte[available];
            } else {
                bArr = new byte[8192];
            }
            outputStream2 = Files.newOutputStream(Paths.get(file2.getAbsolutePath(), new String[0]));
            while (true) {
                int read = inputStream.read(bArr);
                if (read <= 0) {
                    break;
                }
                AppLogger.logInfo("FileUtils", "getNewUriForFile: readLength :" + read);
                outputStream2.write(bArr, 0, read);
            }
        } catch (IOException e) {
            AppLogger.logError("FileUtils", "getNewUriForFile: e : " + e);
            closeFileStream(file2, inputStream, outputStream2);
            return null;
        } catch (Throwable th) {
            closeFileStream(file2, inputStream, outputStream2);
            throw th;
        }
        // On success the streams are closed here, before the provider uri is built; the error
        // paths close them in the catch blocks above.
        closeFileStream(file2, inputStream, outputStream2);
        Uri fileProviderUri = getFileProviderUri(context, file2.getPath());
        AppLogger.logInfo("FileUtils", "getNewUriForFile: end " + (AppLogger.isUserBuild() ? "path" : fileProviderUri.getEncodedPath()));
        return fileProviderUri.toString();
    }
}
