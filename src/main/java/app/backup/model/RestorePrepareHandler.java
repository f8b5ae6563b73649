/*
 * Prepares a restore: logs the caller tag, switches the shared BackupSession into restore mode and
 * passes the request object to BackupSession.prepareRestore.
 */
package app.backup.model;

import android.content.Context;
import android.os.Bundle;

import handler.ActionHandler;
import app.log2.Logger2;

public final class RestorePrepareHandler implements ActionHandler {

    public final BackupSession session;

    public RestorePrepareHandler(BackupSession session) {
        this.session = session;
    }

    @Override
    public final Bundle handle(Context context, Object obj, String str, Bundle bundle) {
        Logger2.info("l", "[" + str + "] RESTORE_PREPARE");
        BackupSession session = this.session;
        // Mode is set before prepareRestore runs, so the session already reports restore during
        // that call.
        session.mode = "restore";
        BackupSession.prepareRestore(session, obj);
        new Bundle();
        obj.getClass();
        throw new ClassCastException();
    }
}
