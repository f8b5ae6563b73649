/*
 * Runs one of two actions, chosen by kind, on an untyped target; the caller must pair kind with
 * the matching target type or the cast throws.
 */
package com.samsung.android.app.reminder.ui.list;

import android.animation.Animator;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.ui.quickadd.QuickAddButtonDelegate;

public final class ScrollOrAnimateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ScrollOrAnimateRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            // Kind 0: the target is a RecyclerView, and it smooth-scrolls back to position 0.
            case 0:
                RecyclerView recyclerView = (RecyclerView) obj;
                recyclerView.smoothScrollToPosition(0);
                return;
            // Any other kind: the target is a QuickAddButtonDelegate, and its animator is started
            // only if one has been set.
            default:
                Animator animator = ((QuickAddButtonDelegate) obj).animator;
                if (animator != null) {
                    animator.start();
                }
                return;
        }
    }
}
