/*
 * Builds, once at class load, a path to a flag file under the external storage's Android/obb
 * directory; UpdateCheckTask checks whether that file exists.
 */
package updatecheck;

import android.os.Environment;


import java.io.File;

import strings.StringUtils;

public abstract class StoragePaths {
    public static final String flagFilePath;

    static {
        StringBuilder builder = new StringBuilder();
        builder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        String str = File.separator;
        builder.append(str).append("Android").append(str).append("obb");
        flagFilePath = StringUtils.concat(builder, str, "go_to_andromeda.test");
    }
}
