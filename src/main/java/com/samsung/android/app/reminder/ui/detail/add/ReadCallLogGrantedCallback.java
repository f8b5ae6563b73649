package com.samsung.android.app.reminder.ui.detail.add;

import java.util.ArrayList;

import app.log2.Logger2;
import permission.PermissionGrantedCallback;

/**
 * Only logs the grant; nothing else runs.
 */
public final class ReadCallLogGrantedCallback implements PermissionGrantedCallback {
    @Override
    public final void onGranted(ArrayList arrayList) {
        Logger2.logInfo("AddViewImpl", "READ_CALL_LOG granted");
    }
}
