package app.ui.dialog;

import com.samsung.android.app.reminder.ui.common.view.MatchConstraintLayout;

import viewsupport.MatchParentListener;

/**
 * The layout check a MatchConstraintLayout posts after its bounds changed (kind 0): its listener,
 * if any, checks the content against the new bounds.
 */
public final class LayoutCheckRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public LayoutCheckRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            MatchConstraintLayout layout = (MatchConstraintLayout) target;
            MatchParentListener listener = layout.matchParentListener;
            if (listener != null) {
                listener.onMatchCheck(layout);
            }
        }
    }
}
