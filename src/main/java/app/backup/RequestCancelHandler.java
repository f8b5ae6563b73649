/*
 * Marks the transfer for key str as canceled in the backup state store and returns the result
 * bundle without setting is_success.
 */
package app.backup;

import android.content.Context;
import android.os.Bundle;

import app.backup.util.BundleFactory;

import handler.ActionHandler;
import app.backup.store.BackupStateStore;

public final class RequestCancelHandler implements ActionHandler {
    @Override
    public final Bundle handle(Context context, Object obj, String str, Bundle bundle) {
        Bundle buildResult = BundleFactory.buildResult("[", str, "] REQUEST_CANCEL", "o");
        BackupStateStore.getInstance(context).setCanceled(str, true);
        return buildResult;
    }
}
