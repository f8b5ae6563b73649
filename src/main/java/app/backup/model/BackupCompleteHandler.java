/*
 * Handles the backup-complete action: reads the is_success flag from the request bundle and logs
 * it at info level, prefixed with the caller tag in square brackets.
 */
package app.backup.model;

import android.content.Context;
import android.os.Bundle;

import handler.ActionHandler;
import app.log2.Logger2;

public final class BackupCompleteHandler implements ActionHandler {
    @Override
    public final Bundle handle(Context context, Object obj, String str, Bundle bundle) {
        boolean z = bundle.getBoolean("is_success");
        new Bundle();
        Logger2.info("l", "[" + str + "] BACKUP_COMPLETE, " + z);
        throw new ClassCastException(obj.getClass().getName());
    }
}
