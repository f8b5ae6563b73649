/*
 * Permission setup callback that, once setup is prepared, stores a permission branch action on the
 * fragment as its pending branch rather than running it.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import permission.PermissionSetupCallback;

public final class ThreeActionCallback implements PermissionSetupCallback {
    public final Context context;
    public final Function0 onDenied;
    public final Function0 onGranted;

    public final QuickAddBottomSheetFragment fragment;

    public ThreeActionCallback(QuickAddBottomSheetFragment fragment, Context context, Function0 onGranted, Function0 onDenied) {
        this.fragment = fragment;
        this.context = context;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
    }

    @Override
    public final void onPrepared() {
        // The stored action carries the context and both outcome actions, one for granted and one
        // for denied, for whoever later runs the fragment's pending branch.
        PermissionBranchAction action = new PermissionBranchAction(this.context, this.onGranted, this.onDenied);
        this.fragment.pendingBranch = action;
    }
}
