/*
 * Maps a permission name to the PermissionGroupInfo to show for it, and returns null when that
 * group has no icon or a name lookup fails.
 */
package app.reminder.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.text.TextUtils;

import app.log2.Logger2;

import java.util.function.Function;

public final class PermissionGroupLookup implements Function {
    public final Context context;

    public PermissionGroupLookup(Context context) {
        this.context = context;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        Context context = this.context;
        String permission = (String) obj;
        try {
            PackageManager packageManager = context.getPackageManager();
            // getPermissionInfo runs even for permissions listed in the map, so an unknown
            // permission name throws and the method returns null.
            PermissionInfo permissionInfo = packageManager.getPermissionInfo(permission, 0);
            // A group fixed in PermissionUtil.permissionGroups wins over the platform's group.
            // READ_MEDIA_IMAGES resolves to READ_MEDIA_VISUAL, while a permission missing from the
            // map uses permissionInfo.group.
            String group = (String) PermissionUtil.permissionGroups.get(permission);
            PermissionGroupInfo permissionGroupInfo = packageManager.getPermissionGroupInfo(TextUtils.isEmpty(group)
                    ? permissionInfo.group : group, 0);
            // A zero icon id counts as no usable group, so that group is logged and dropped like a
            // missing one.
            if (permissionGroupInfo.icon != 0) {
                return permissionGroupInfo;
            }
            Logger2.logError("PermissionUtil", "getPermissionGroupInfo - no Permission Group info for " + permission);
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logError("PermissionUtil", "getPermissionGroupInfo" + e.toString());
            return null;
        }
    }
}
