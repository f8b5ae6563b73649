/*
 * Records metadata for one file that finished transferring under a source key. The relative path
 * from the extras is resolved under the app's files directory so the file's size can be read. The
 * other extras fill a FileMeta, which BackupMetadataStore stores. The returned is_success is true
 * unless the path is missing or the store returns -1.
 */
package app.backup;

import android.content.Context;
import android.os.Bundle;

import handler.ActionHandler;
import app.backup.model.FileMeta;
import app.backup.store.BackupMetadataStore;
import app.backup.util.BundleFactory;

import java.io.File;

public final class CompleteFileHandler implements ActionHandler {

    @Override
    public Bundle handle(Context context, Object caller, String sourceKey, Bundle extras) {
        Bundle resultBundle = BundleFactory.buildResult("[", sourceKey, "] COMPLETE_FILE", "o");
        // Success is assumed first and set back to false at each failure point.
        resultBundle.putBoolean("is_success", true);

        String filePath = extras.getString("path");
        // Without a path no record is stored.
        if (filePath == null) {
            resultBundle.putBoolean("is_success", false);
            return resultBundle;
        }
        File targetFile = new File(context.getFilesDir(), filePath);

        // Keys are read in one order and assigned in another: startKey feeds name, nextKey feeds
        // parentPath and checksum feeds extension.
        String name = extras.getString("startKey");
        String extension = extras.getString("nextKey");
        String parentPath = extras.getString("checksum");
        boolean selected = extras.getBoolean("complete");

        FileMeta meta = new FileMeta();
        meta.path = filePath;
        meta.extension = parentPath;
        meta.name = name;
        meta.parentPath = extension;
        meta.selected = selected;
        // lastModified receives the file's length in bytes, and File.length gives 0 for a file
        // that does not exist.
        meta.lastModified = targetFile.length();
        targetFile.length();

        long completedSize = BackupMetadataStore.getInstance(context).addFile(sourceKey, meta);
        // Only -1 marks failure, and any other returned value leaves success true.
        if (completedSize == -1) {
            resultBundle.putBoolean("is_success", false);
        }

        return resultBundle;
    }

}
