/*
 * Reacts to a boolean flag by marking an update as pending and relaying the quick-add bar.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function1;
public final class SetFlagAndUpdateLambda implements Function1 {
    public final QuickAddButtonDelegate delegate;

    public SetFlagAndUpdateLambda(QuickAddButtonDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; null would throw on unboxing.
        boolean online = ((Boolean) obj).booleanValue();
        // pendingUpdate is set before the layout call so that call already sees it true.
        this.delegate.pendingUpdate = true;
        this.delegate.updateQuickAddLayout(online, false);
        return kotlin.Unit.INSTANCE;
    }
}
