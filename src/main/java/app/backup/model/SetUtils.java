package app.backup.model;

import java.io.File;

/**
 * File moves of the restore (RestoreFileHandler): the current file aside, the downloaded copy in
 * its place.
 */
public final class SetUtils {
    private SetUtils() {
    }

    /** Renames from to to; false when from is missing or the rename fails. */
    public static boolean moveFile(String from, String to) {
        if (from == null || to == null) {
            return false;
        }
        File source = new File(from);
        if (!source.exists()) {
            return false;
        }
        File target = new File(to);
        if (target.exists() && !target.delete()) {
            return false;
        }
        return source.renameTo(target);
    }
}
