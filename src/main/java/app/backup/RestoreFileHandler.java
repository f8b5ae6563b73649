/*
 * Handles a restore-file request. It resolves a file name inside the service's work directory,
 * opens a descriptor on it, returns the name and descriptor in the result, records the chunk's
 * keys and completion flag in the metadata store, and adds the descriptor to openDescriptors under
 * key str. Names that resolve outside the work directory, and any open failure, make is_success
 * false.
 */
package app.backup;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.backup.model.FileMeta;
import app.backup.util.BundleFactory;

import handler.ActionHandler;
import app.backup.store.BackupMetadataStore;

public final class RestoreFileHandler implements ActionHandler {
    public final BackupService2 service;

    public RestoreFileHandler(BackupService2 service) {
        this.service = service;
    }

    @Override
    public final Bundle handle(Context context, Object obj, String str, Bundle bundle) {
        HashMap hashMap = this.service.openDescriptors;
        Bundle buildResult = BundleFactory.buildResult("[", str, "] RESTORE_FILE", "o");
        buildResult.putBoolean("is_success", true);
        String string = bundle.getString("path", null);
        // Missing keys default to "0", so with no startKey or path the file name ends in
        // "_restoreitem_0".
        String startKey = bundle.getString("startKey", "0");
        String nextKey = bundle.getString("nextKey", "0");
        boolean complete = bundle.getBoolean("complete", false);
        if (string == null) {
            // For example, key "k" with startKey "3" gives "k_restoreitem_3".
            string = (str + "_restoreitem_" + startKey);
        }
        // The "." entry makes getParentFile return the work directory itself, so the file resolves
        // directly inside it.
        File baseDir = new File(BackupService2.getWorkDir(this.service, context), ".");
        File file = new File(baseDir.getParentFile() != null ? baseDir.getParentFile() : baseDir, string);
        try {
            // The containment check runs before anything is opened, so a name such as "../x" is
            // rejected with no file created.
            if (!isInside(baseDir, file)) {
                buildResult.putBoolean("is_success", false);
                return buildResult;
            }
            ParcelFileDescriptor open = ParcelFileDescriptor.open(file, 939524096);
            buildResult.putString("path", string);
            buildResult.putParcelable("file_descriptor", open);
            BackupMetadataStore store = BackupMetadataStore.getInstance(context);
            // FileMeta fields carry this chunk's data: name holds startKey, parentPath holds
            // nextKey and selected holds the complete flag.
            FileMeta fileMeta = new FileMeta();
            fileMeta.extension = "";
            fileMeta.path = string;
            fileMeta.name = startKey;
            fileMeta.parentPath = nextKey;
            fileMeta.selected = complete;
            store.addReuseFile(str, fileMeta);
            List list = (List) hashMap.get(str);
            if (list == null) {
                list = new ArrayList();
            }
            // Added only after a successful open, so openDescriptors lists only real descriptors.
            list.add(open);
            hashMap.put(str, list);
        } catch (FileNotFoundException e) {
            buildResult.putBoolean("is_success", false);
        } catch (IOException e) {
            buildResult.putBoolean("is_success", false);
        }
        return buildResult;
    }

    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The trailing separator stops a sibling such as "/w/work2" from matching base "/w/work".
        // A file equal to the base has no separator after it and is rejected too.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }
}
