/*
 * Swaps a downloaded copy into place for one restored file, registering each temporary path with
 * the shared BackupSession and answering with an is_success flag.
 */
package app.backup.model;

import android.content.Context;
import android.os.Bundle;

import handler.ActionHandler;
import app.log2.Logger2;

public final class RestoreFileHandler implements ActionHandler {

    public final BackupSession session;

    public RestoreFileHandler(BackupSession session) {
        this.session = session;
    }

    // Moves the current file aside, then puts the downloaded copy in its place.
    @Override
    public final Bundle handle(Context context, Object obj, String str, Bundle bundle) {
        Bundle bundleb = new Bundle();
        String string = bundle.getString("path");
        // The download sits beside the target: path /a/b.db gives /a/b.db_scloud_dwnload,
        // registered under code 1 before anything moves.
        String strA1 = string + "_scloud_dwnload";
        BackupSession.trackFile(this.session, 1, strA1);
        Logger2.debug("l", "[" + str + "] RESTORE_FILE, " + bundle.getString("path"));
        // If the original cannot be moved aside, false is returned before the download is touched.
        if (!SetUtils.moveFile(bundle.getString("path"), string + "_scloud_origin")) {
            bundleb.putBoolean("is_success", false);
            return bundleb;
        }
        // The original's new path is registered under code 2 only after that move succeeded.
        BackupSession.trackFile(this.session, 2, string + "_scloud_origin");
        // If this move fails, the original stays at its _scloud_origin path and false is returned.
        if (!SetUtils.moveFile(strA1, bundle.getString("path"))) {
            bundleb.putBoolean("is_success", false);
            return bundleb;
        }
        bundleb.putBoolean("is_success", true);
        return bundleb;
    }
}
