/*
 * Starts a backup for one source key. It logs the request, clears the key's state flag and
 * registers an empty descriptor list in transfer.openDescriptors. BackupCompleteHandler later
 * closes that list and removes it.
 */
package app.backup;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import handler.ActionHandler;
import app.backup.store.BackupStateStore;
import app.log2.Logger2;

import java.util.ArrayList;
import java.util.List;

public final class BackupPrepareHandler implements ActionHandler {

    public final BackupService2 transfer;

    public BackupPrepareHandler(BackupService2 transfer) {
        this.transfer = transfer;
    }

    @Override
    public Bundle handle(Context context, Object caller, String sourceKey, Bundle extras) {
        Logger2.debug("o", "[" + sourceKey + "] BACKUP_PREPARE");
        Bundle resultBundle = new Bundle();

        // No caller fits the expected callback type: a non-null one fails the cast, a null one the call.
        if (caller != null) {
            throw new ClassCastException();
        }
        // The flag is false at prepare time as well as at completion.
        BackupStateStore.getInstance(context).setState(sourceKey, false);
        List<ParcelFileDescriptor> pfdList = new ArrayList<>();
        // The list starts empty, and the complete handlers close whatever it holds when they run.
        transfer.openDescriptors.put(sourceKey, pfdList);
        throw null;
    }

}
