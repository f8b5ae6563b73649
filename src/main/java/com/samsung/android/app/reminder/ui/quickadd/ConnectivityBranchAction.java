package com.samsung.android.app.reminder.ui.quickadd;

import android.content.Context;

import com.samsung.android.app.reminder.base.utils.PermissionUtil;

import functions.Callback2;
import kotlin.Unit;

/**
 * Runs one of two callbacks depending on location permission, then clears the fragment's pending
 * callback.
 */
public final class ConnectivityBranchAction implements Callback2 {

    public final QuickAddBottomSheetFragment fragment;
    public final Callback2 onGranted;
    public final Callback2 onDenied;

    public ConnectivityBranchAction(QuickAddBottomSheetFragment fragment, Callback2 onGranted, Callback2 onDenied) {
        this.fragment = fragment;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
    }

    @Override // functions.Callback2
    public final Object invoke() {
        QuickAddBottomSheetFragment quickAddBottomSheetFragment = this.fragment;
        Context context = quickAddBottomSheetFragment.getContext();

        // Whether a null context, when the fragment is detached, is handled depends on
        // PermissionUtil.
        boolean locationPerm = PermissionUtil.hasLocationPermission(context);
        boolean isGranted = locationPerm;
        if (isGranted) {
            Callback2 granted = this.onGranted;
            if (granted != null) {
                granted.invoke();
            }
        } else {
            Callback2 denied = this.onDenied;
            if (denied != null) {
                denied.invoke();
            }
        }

        // Cleared whichever branch ran, so the pending callback fires once.
        quickAddBottomSheetFragment.pendingCallback = null;
        return Unit.INSTANCE;
    }
}
