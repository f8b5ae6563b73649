/*
 * Maps a resolved receiver to whether its package marks itself as a band: the package's meta-data
 * is read, and the result is TRUE only when the gearType entry equals 1.
 */
package app.prefs2;

import app.log2.Logger2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.function.Function;

public final class GearBandConnectedFunction implements Function {
    public final Context context;

    public GearBandConnectedFunction(Context context2) {
        this.context = context2;
    }

    @Override
    public Object apply(Object obj) {
        Object obj2;
        PackageManager packageManager = this.context.getPackageManager();
        try {
            // 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled in.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(((ResolveInfo) obj).activityInfo.packageName, 128);
            int i = 0;
            // Without meta-data or without the key, the type stays 0 and the result is FALSE.
            if (applicationInfo.metaData != null) {
                i = applicationInfo.metaData.getInt("com.samsung.accessory.saproviders.sareminder.gearType");
            }
            if (i == 1) {
                obj2 = Boolean.TRUE;
            } else {
                obj2 = Boolean.FALSE;
            }
            return obj2;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logError("Gear-GearPreferenceUtils", "isBandConnected: " + e.getMessage());
            return Boolean.FALSE;
        }
    }
}
