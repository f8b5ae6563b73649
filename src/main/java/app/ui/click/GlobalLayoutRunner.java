/*
 * Runs the action on the next global layout of the view and then unregisters itself from the
 * view's current ViewTreeObserver.
 */
package app.ui.click;

import android.view.View;
import android.view.ViewTreeObserver;

public final class GlobalLayoutRunner implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Runnable action;
    public final View view;

    public GlobalLayoutRunner(View view, Runnable runnable) {
        this.action = runnable;
        this.view = view;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        this.action.run();
        // Removal comes after the action, so if the action throws, the listener stays registered
        // and fires again on a later layout.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
