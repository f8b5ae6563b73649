/*
 * Runnable that finds a view by id in the activity's toolbar and sets its enabled state and alpha,
 * doing nothing if no such view exists. It assumes activity.toolbar is non-null when it runs,
 * which ToolbarItemUpdater checks before posting it.
 */
package imageviewer;

import android.view.View;

import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;

public final class ViewAlphaUpdater implements Runnable {

    public final ImageViewerActivity activity;
    public final int viewId;
    public final boolean enabled;
    public final float alpha;

    public ViewAlphaUpdater(ImageViewerActivity activity, int viewId, boolean enabled, float alpha) {
        this.activity = activity;
        this.viewId = viewId;
        this.enabled = enabled;
        this.alpha = alpha;
    }

    @Override
    public final void run() {
        View view = activity.toolbar.findViewById(viewId);
        if (view != null) {
            view.setEnabled(enabled);
            view.setAlpha(alpha);
        }
    }
}
