/*
 * Consumer that opens the app's permission settings screen for the Context it receives, through
 * PermissionUtil.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;

import com.samsung.android.app.reminder.base.utils.PermissionUtil;

import java.util.function.Consumer;

public final class ContextConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        PermissionUtil.showAppPermissionSettings((Context) obj);
    }
}
