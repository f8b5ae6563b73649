/*
 * Runnable with three behaviours chosen by type, and the target must be the matching object. Type
 * 0 reports a reminder row's item together with its popup helper's link to the callback. Type 1
 * makes every view in a list invisible. Any other type runs after a window insets animation may
 * have been cancelled, and re-dispatches the saved insets to the saved view when a restore is
 * still pending.
 */
package app.list.category;

import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import java.util.ArrayList;

import app.insets.WindowInsetsListener;

public final class DeferredRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DeferredRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ReminderViewHolder reminderViewHolder = (ReminderViewHolder) obj;
                // The item and link are read when the runnable runs, not when it was created.
                reminderViewHolder.callback.onItemTextChanged(reminderViewHolder.item, reminderViewHolder.popupHelper.link);
                return;
            case 1:
                // FragmentTransition.setViewVisibility(views, INVISIBLE)
                for (Object view : (ArrayList) obj) {
                    ((View) view).setVisibility(View.INVISIBLE);
                }
                return;
            default:
                WindowInsetsListener windowInsetsListener = (WindowInsetsListener) obj;
                String str = windowInsetsListener.tag;
                Log.i(str, "WindowInsetsAnimation could have been cancelled");
                // A restore happens only when no animation is running and one was requested. The
                // pending flag is cleared before dispatching, so a second run of this runnable
                // does nothing.
                if (!windowInsetsListener.animating && windowInsetsListener.pendingRestore) {
                    Log.i(str, "Start to restore insets state");
                    windowInsetsListener.pendingRestore = false;
                    WindowInsets windowInsets = windowInsetsListener.savedInsets;
                    // The saved insets and the saved view must both be non-null. If either is
                    // missing, the flag stays cleared and nothing is dispatched.
                    if (windowInsets != null) {
                        View view = windowInsetsListener.savedView;
                        if (view != null) {
                            view.dispatchApplyWindowInsets(windowInsets);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
