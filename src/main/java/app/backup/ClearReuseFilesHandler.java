/*
 * Handles a clear-reuse request for source key str. It deletes each file the metadata store lists
 * for that key from the service's work directory, then clears those entries and reports success.
 */
package app.backup;

import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;

import app.backup.util.BundleFactory;

import handler.ActionHandler;
import app.backup.store.BackupMetadataStore;

public final class ClearReuseFilesHandler implements ActionHandler {
    public final BackupService2 service;

    public ClearReuseFilesHandler(BackupService2 service) {
        this.service = service;
    }

    @Override
    public final Bundle handle(Context context, Object obj, String str, Bundle bundle) {
        Bundle buildResult = BundleFactory.buildResult("[", str, "] CLEAR_REUSE_FILE_DB", "o");
        for (String path : BackupMetadataStore.getInstance(context).getReuseFilePaths(str)) {
            // The result of delete is ignored, so a missing file neither stops the loop nor
            // changes the reported success.
            new File(BackupService2.getWorkDir(this.service, context), path).delete();
        }
        // Entries are cleared after the loop, so the paths could still be read while the files
        // were being deleted.
        BackupMetadataStore.getInstance(context).clearReuseFiles(str);
        buildResult.putBoolean("is_success", true);
        return buildResult;
    }
}
