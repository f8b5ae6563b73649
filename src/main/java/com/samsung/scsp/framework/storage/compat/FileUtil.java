/*
 * Maps a file path to a MIME type by looking up its lower-cased extension in the platform's MIME
 * table, and falls back to a generic binary type when the lookup finds nothing.
 */
package com.samsung.scsp.framework.storage.compat;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public class FileUtil {
    private static String getFileExtensionFromPath(String path) {
        String query = "";
        if (path != null) {
            int lastDot = path.lastIndexOf('.');
            // A dot at index 0 or no dot at all makes the whole path the query: "a/b.JPG" gives
            // "JPG" (then "jpg"), while ".nomedia" stays ".nomedia".
            query = lastDot > 0 ? path.substring(lastDot + 1) : path;
        }
        return query;
    }

    public static String getMimeType(String path) {
        String fileExt = getFileExtensionFromPath(path).toLowerCase(Locale.US);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt);
        return mime == null ? "application/octet-stream" : mime;
    }
}
