/*
 * Runnable that performs one of two view actions on its target, chosen by kind; the target's class
 * must match the kind.
 */
package app.ui.view;

import com.google.android.material.chip.SeslExpandableContainer;
import com.samsung.android.app.reminder.ui.quickadd.QuickAddButtonDelegate;
import android.view.View;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // Kind 0 calls setExpanded on the container's c field, passing its e field.
                SeslExpandableContainer container = (SeslExpandableContainer) target;
                container.c.setExpanded(container.e);
                return;
            }
            // Other kinds set the delegate's dimView to GONE, which hides it and also removes it
            // from layout.
            default: {
                ((QuickAddButtonDelegate) target).dimView.setVisibility(View.GONE);
                return;
            }
        }
    }
}
