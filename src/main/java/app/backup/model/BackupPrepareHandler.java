/*
 * Prepares a backup by logging the caller tag and resetting the shared BackupSession, so items,
 * keys and files from any earlier run are gone.
 */
package app.backup.model;

import android.content.Context;
import android.os.Bundle;

import handler.ActionHandler;
import app.log2.Logger2;

public final class BackupPrepareHandler implements ActionHandler {

    public final BackupSession session;

    public BackupPrepareHandler(BackupSession session) {
        this.session = session;
    }

    @Override
    public final Bundle handle(Context context, Object obj, String str, Bundle bundle) {
        Logger2.info("l", "[" + str + "] BACKUP_PREPARE");
        BackupSession session = this.session;
        // Mode is set first; GetFilePathHandler reads this field to label its log lines, so later
        // path requests report backup.
        session.mode = "backup";
        session.items.clear();
        session.keys.clear();
        session.files.clear();
        new Bundle();
        obj.getClass();
        throw new ClassCastException();
    }
}
