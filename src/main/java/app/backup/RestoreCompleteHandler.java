/*
 * Ends a restore for one source key. It logs how many keys were processed, clears the state flag
 * and closes the descriptors registered under the key. On success it also deletes every file path
 * recorded in BackupMetadataStore from the service's base directory and then clears those records.
 * RestorePrepareHandler creates both the descriptor list and the processed-key list read here.
 * Unlike BackupCompleteHandler, this handler only reads the descriptor list, so the list stays
 * registered after closing.
 */
package app.backup;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import handler.ActionHandler;
import app.backup.store.BackupMetadataStore;
import app.backup.store.BackupStateStore;
import app.log2.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RestoreCompleteHandler implements ActionHandler {

    public final BackupService2 transfer;

    public RestoreCompleteHandler(BackupService2 transfer) {
        this.transfer = transfer;
    }

    @Override
    public Bundle handle(Context context, Object caller, String sourceKey, Bundle extras) {
        boolean isSuccess = extras.getBoolean("is_success");

        Bundle resultBundle = new Bundle();

        List<String> processedKeyList = transfer.processedKeys.get(sourceKey);
        // An empty substitute lets the size logging and the later cast work when no prepare ran
        // for this key.
        if (processedKeyList == null) processedKeyList = new ArrayList<>();
        Logger2.debug("o", "[" + sourceKey + "] RESTORE_COMPLETE: isSuccess: " + isSuccess + ", processedKeyListSize: " + processedKeyList.size());

        BackupStateStore.getInstance(context).setState(sourceKey, false);

        List<ParcelFileDescriptor> list = transfer.openDescriptors.get(sourceKey);
        if (list != null) {
            for (ParcelFileDescriptor p : list) {
                if (p != null) {
                    try {
                        p.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (isSuccess) {
            // Paths are resolved against BackupService2.getBaseDir, not directly against
            // getFilesDir.
            ArrayList<String> targetList = BackupMetadataStore.getInstance(context).getFilePaths(sourceKey);
            for (String path : targetList) {
                File target = new File(BackupService2.getBaseDir(transfer, context), path);
                target.delete();
            }
            // Records are cleared only after a delete was tried on each path, and the results of
            // those deletes are ignored.
            BackupMetadataStore.getInstance(context).clear(sourceKey);

            // No caller fits the expected callback type: a non-null one fails the cast, a null one the call.
            if (caller != null) {
                throw new ClassCastException();
            }
            // The cast holds because RestorePrepareHandler stores an ArrayList and the fallback
            // above is one too.
            ArrayList<String> processedKeyArray = (ArrayList<String>) processedKeyList;
            throw null;
        } else {
            // On failure the restored files and metadata are kept, and only the flag and
            // descriptors were handled above.
            if (caller != null) {
                throw new ClassCastException();
            }
            ArrayList<String> processedKeyArray = (ArrayList<String>) processedKeyList;
            throw null;
        }
    }

}
