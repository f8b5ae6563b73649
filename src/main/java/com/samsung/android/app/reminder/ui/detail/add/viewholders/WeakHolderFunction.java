/*
 * Function whose kind picks its behaviour. Kind 0 returns the ReminderTextViewHolder held by a
 * WeakReference, or null once it has been collected. Any other kind returns its String argument.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import com.samsung.scsp.framework.core.network.okhttp.OkHttpNetworkImpl;

import java.lang.ref.WeakReference;
import java.util.function.Function;

public final class WeakHolderFunction implements Function {
    public final int kind;

    public WeakHolderFunction(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return (ReminderTextViewHolder) ((WeakReference) obj).get();
            default:
                return (String) obj; // OkHttpNetworkImpl.passThrough: the header name unchanged
        }
    }
}
