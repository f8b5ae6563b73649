package app.backup.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * State of one backup or restore run of the file handlers: the mode ("backup" / "restore"), the
 * item keys and items handed over, and the temporary files of a restore by kind (1: the
 * downloaded copy "_scloud_dwnload", 2: the original moved aside "_scloud_origin"), so a run can
 * clean them up.
 */
public final class BackupSession {
    public String mode;
    public final ArrayList<String> items = new ArrayList<>();
    public final ArrayList<String> keys = new ArrayList<>();
    public final HashMap<String, Integer> files = new HashMap<>();

    public static void trackFile(BackupSession session, int kind, String path) {
        if (path != null) {
            session.files.put(path, kind);
        }
    }

    /** A new restore starts with empty lists (the files of an earlier run are left on disk). */
    public static void prepareRestore(BackupSession session, Object caller) {
        session.files.clear();
        session.items.clear();
        session.keys.clear();
    }
}
