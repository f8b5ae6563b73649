/*
 * Wraps one HostHolder so it can be passed as a single value.
 */
package com.samsung.android.app.reminder.ui.quickadd;

public final class HolderWrapper {
    public final HostHolder holder;

    public HolderWrapper(HostHolder hostHolder) {
        this.holder = hostHolder;
    }
}
