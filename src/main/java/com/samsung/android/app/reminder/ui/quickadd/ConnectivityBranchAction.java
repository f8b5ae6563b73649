/*
 * Chooses between two optional callbacks according to whether the fragment's context holds
 * location permission. It then clears the fragment's pendingBranch.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.content.Context;

import com.samsung.android.app.reminder.base.utils.PermissionUtil;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConnectivityBranchAction implements Function0 {

    public final QuickAddBottomSheetFragment fragment;
    public final Function0 onGranted;
    public final Function0 onDenied;

    public ConnectivityBranchAction(QuickAddBottomSheetFragment fragment, Function0 onGranted, Function0 onDenied) {
        this.fragment = fragment;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        QuickAddBottomSheetFragment quickAddBottomSheetFragment = this.fragment;
        Context context = quickAddBottomSheetFragment.getContext();

        // The context comes from getContext at invocation time, so the check reflects the
        // permission state when the branch runs, not when it was built.
        boolean locationPerm = PermissionUtil.hasLocationPermission(context);
        boolean isGranted = locationPerm;
        if (isGranted) {
            Function0 granted = this.onGranted;
            if (granted != null) {
                granted.invoke();
            }
        } else {
            Function0 denied = this.onDenied;
            if (denied != null) {
                denied.invoke();
            }
        }

        // pendingBranch is reset to null after either path, including when the chosen callback was
        // null and nothing ran.
        quickAddBottomSheetFragment.pendingBranch = null;
        return Unit.INSTANCE;
    }
}
