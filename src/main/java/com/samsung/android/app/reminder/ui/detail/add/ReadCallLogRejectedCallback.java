/*
 * Logs that call-log read access was rejected; the collection of rejected items is not examined.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import java.util.Collection;

import app.log2.Logger2;
import app.permission.PermissionRejectListener;

public final class ReadCallLogRejectedCallback implements PermissionRejectListener {
    @Override
    public final void onRejected(Collection collection) {
        Logger2.logInfo("AddViewImpl", "READ_CALL_LOG rejected");
    }
}
