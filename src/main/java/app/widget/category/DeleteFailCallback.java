/*
 * Callback for a failed delete that only writes an error to the log; it changes no state and shows
 * nothing to the user.
 */
package app.widget.category;

import android.util.Log;

import app.util.logging.LogUtil;
import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class DeleteFailCallback implements ActionCallback {
    @Override // com.samsung.android.app.reminder.model.repository.ActionCallback
    public final void onComplete() {
        boolean debug = LogUtil.DEBUG;
        Log.e("WidgetDetailCoverFragment", "delete on Fail");
    }
}
