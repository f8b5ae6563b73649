/*
 * Handles a file-path lookup: first logs the shared session's current mode, which the backup and
 * restore prepare handlers set, then reads the path and external flag from the request and logs
 * them at debug level.
 */
package app.backup.model;

import android.content.Context;
import android.os.Bundle;

import handler.ActionHandler;
import app.log2.Logger2;

public final class GetFilePathHandler implements ActionHandler {

    public final BackupSession session;

    public GetFilePathHandler(BackupSession session) {
        this.session = session;
    }

    @Override
    public final Bundle handle(Context context, Object obj, String str, Bundle bundle) {
        Logger2.info("l", new StringBuilder("[").append(str).append("] GET_FILE_PATH, ").append(this.session.mode).toString());
        String string = bundle.getString("path");
        // A missing external key reads as false.
        boolean z = bundle.getBoolean("external");
        new Bundle();
        Logger2.debug("l", "[" + str + "] GET_FILE_PATH, " + string + ", " + z);
        obj.getClass();
        throw new ClassCastException();
    }
}
