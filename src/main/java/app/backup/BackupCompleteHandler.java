/*
 * Finishes a backup for one source key. It clears the key's state flag and closes and drops the
 * descriptors that BackupPrepareHandler registered in transfer.openDescriptors. Only a successful
 * run also records the current time as the last backup time. The returned bundle is always empty.
 */
package app.backup;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import handler.ActionHandler;
import app.backup.store.BackupStateStore;

import java.io.IOException;
import java.util.List;

public final class BackupCompleteHandler implements ActionHandler {

    public final BackupService2 transfer;

    public BackupCompleteHandler(BackupService2 transfer) {
        this.transfer = transfer;
    }

    @Override
    public Bundle handle(Context context, Object caller, String sourceKey, Bundle extras) {
        Bundle resultBundle = new Bundle();

        boolean isSuccess = extras.getBoolean("is_success");

        // The flag is cleared before success is checked, so a failed run also leaves it false.
        BackupStateStore.getInstance(context).setState(sourceKey, false);

        // A removed list is gone, so a repeated call for the same key finds nothing to close. With
        // no prepare for the key the result is null and the loop is skipped.
        List<ParcelFileDescriptor> pfdList = transfer.openDescriptors.remove(sourceKey);
        if (pfdList != null) {
            for (ParcelFileDescriptor p : pfdList) {
                if (p != null) {
                    try {
                        p.close();
                    } catch (IOException e) {
                        // A failed close is only printed, and the loop goes on closing the
                        // remaining descriptors.
                        e.printStackTrace();
                    }
                }
            }
        }

        if (!isSuccess) {
            return resultBundle;
        } else {
            // The time is in milliseconds since the epoch and is stored only for successful
            // backups.
            BackupStateStore.getInstance(context).setLastBackupTime(sourceKey, System.currentTimeMillis());
            return resultBundle;
        }
    }

}
