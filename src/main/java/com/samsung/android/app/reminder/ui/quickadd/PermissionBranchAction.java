/*
 * Runs one of two callbacks depending on whether the stored context currently holds the
 * READ_MEDIA_IMAGES permission.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.content.Context;
import android.util.ArrayMap;

import com.samsung.android.app.reminder.base.utils.PermissionUtil;

import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PermissionBranchAction implements Function0 {

    public final Context context;
    public final Function0 onGranted;
    public final Function0 onDenied;

    public PermissionBranchAction(Context context, Function0 onGranted, Function0 onDenied) {
        this.context = context;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // the value read here is not used
        ArrayMap permissionMap = PermissionUtil.permissionGroupMap;
        // 0 is PackageManager.PERMISSION_GRANTED; any other result, including a denied permission,
        // runs onDenied.
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.READ_MEDIA_IMAGES") == 0) {
            // Both callbacks are invoked without a null check, so neither may be null.
            this.onGranted.invoke();
        } else {
            this.onDenied.invoke();
        }
        return Unit.INSTANCE;
    }
}
