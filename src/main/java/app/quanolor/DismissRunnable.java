/*
 * Runs one of two deferred actions chosen by an integer code. Code 0 calls the now-bar shortcut
 * hook on a ShowAnimationRunner target. Any other code logs that the group delete request has
 * finished, then closes the add-category screen: it dismisses the progress dialog, sets result
 * code 0 and finishes the activity.
 */
package app.quanolor;

import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryActivity;
import com.samsung.android.app.reminder.ui.list.ProgressDialogFragment;

import app.log2.AppLogger;

public final class DismissRunnable implements Runnable {
    public final int action;
    public final Object target;

    public DismissRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    public final void run() {
        switch (this.action) {
            case 0:
                // A null target is skipped here, but the other branch calls methods on its target
                // with no null check.
                ShowAnimationRunner callback = (ShowAnimationRunner) this.target;
                if (callback != null) {
                    callback.onNowBarShortcut();
                    return;
                }
                return;
            default:
                AddCategoryActivity activity = (AddCategoryActivity) this.target;
                int i = AddCategoryActivity.ERROR_ID_NONE;
                AppLogger.d("AddCategoryActivity", "requestDeleteGroup finish");
                ProgressDialogFragment.dismiss(activity.getSupportFragmentManager());
                activity.setResult(0);
                activity.finish();
                return;
        }
    }
}
