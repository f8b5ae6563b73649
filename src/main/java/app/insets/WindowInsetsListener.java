package app.insets;

import android.view.View;
import android.view.WindowInsets;

/**
 * State of an insets listener that holds back window insets while an insets animation runs: the
 * last insets and the view they were meant for are kept, and app.list.category.DeferredRunnable
 * (its restore task) dispatches them again once no animation is running and a restore is pending.
 */
public class WindowInsetsListener {
    /** Log tag of the owner. */
    public String tag = "WindowInsetsListener";
    /** An insets animation is running. */
    public boolean animating;
    /** Insets were held back and still have to be dispatched. */
    public boolean pendingRestore;
    public WindowInsets savedInsets;
    public View savedView;
}
