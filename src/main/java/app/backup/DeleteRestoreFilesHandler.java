/*
 * Deletes the listed relative paths under the app's files directory. Any path whose canonical form
 * falls outside that directory is skipped. A missing list deletes nothing, and the result always
 * reports success.
 */
package app.backup;

import android.content.Context;
import android.os.Bundle;

import handler.ActionHandler;
import app.log2.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class DeleteRestoreFilesHandler implements ActionHandler {

    @Override
    public Bundle handle(Context context, Object caller, String sourceKey, Bundle extras) {

        ArrayList<String> pathList = extras.getStringArrayList("path_list");

        if (pathList != null) {
            Logger2.debug("o", "[" + sourceKey + "] DELETE_RESTORE_FILE: " + pathList.size());
            File baseDir = context.getFilesDir();
            for (String path : pathList) {
                File target = new File(baseDir, path);
                // Paths such as "../x" resolve outside the base directory and are passed over.
                if (!isWithin(baseDir, target)) {
                    continue;
                }
                // The result of delete is not checked, so a file that could not be removed still
                // yields success.
                target.delete();
            }
        }

        Bundle resultBundle = new Bundle();
        resultBundle.putBoolean("is_success", true);
        return resultBundle;
    }

    private static boolean isWithin(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // Adding the separator rejects the base directory itself and siblings sharing its
            // prefix. For example, base /data/files and target /data/files2/a give false.
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            // A path that cannot be made canonical counts as outside, so it is skipped.
            return false;
        }
    }

}
