/*
 * Adapts a stored target to java.util.function.Consumer by casting both the target and the
 * accepted value on each call. A value of the wrong class therefore fails with ClassCastException
 * inside accept, not at construction.
 */
package com.samsung.android.app.reminder.ui.detail.add.utils;

import com.samsung.scsp.framework.core.identity.PushInfo;
import com.samsung.scsp.framework.core.identity.PushInfoList;

import androidx.fragment.app.FragmentActivity;

import java.util.function.Consumer;

/**
 * One Consumer class serving two targets, chosen by type: 0 for IntentLaunchAction, any other value
 * for PushInfoList.
 */
public final class ConsumerAdapter implements Consumer {
    public final Object target;
    public final int type;

    public ConsumerAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Object target = this.target;
        // The type is fixed at construction; for example, type 5 takes the default branch exactly
        // like type 1.
        switch (this.type) {
            case 0:
                ((IntentLaunchAction) target).invoke((FragmentActivity) obj);
                return;
            default:
                ((PushInfoList) target).add((PushInfo) obj);
                return;
        }
    }
}
