/*
 * Runnable that calls the activity's setFullScreen with the captured flag, but only when both
 * floating layouts exist, so running it earlier does nothing.
 */
package imageviewer;

import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;

public final class ViewerStateRunner implements Runnable {

    public final ImageViewerActivity activity;
    public final boolean flag;

    public ViewerStateRunner(ImageViewerActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void run() {
        if (activity.floatingToolbarLayout != null && activity.floatingBottomLayout != null) {
            activity.setFullScreen(flag);
        }
    }
}
