/*
 * Double-tap and single-tap handling for one ZoomImageView: a double tap at the minimum scale
 * jumps to the maximum around the tap point and any other double tap refits the image; a confirmed
 * single tap asks the host activity, on its UI thread, to flip its full-screen state.
 */
package imageviewer2;

import android.view.GestureDetector;
import android.view.MotionEvent;

import imageviewer.ViewerStateRunner;

import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;

import app.reminder.helper.ReminderUtils2;
import imageviewer.ImageViewerFragment;
import imageviewer.ImageViewerFragment;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ZoomImageView view;

    public ZoomGestureListener(ZoomImageView zoomImageView) {
        this.view = zoomImageView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        ZoomImageView zoomImageView = this.view;
        zoomImageView.getContext();
        ReminderUtils2.sendScreenEvent(2131952399);
        float f = zoomImageView.currentScale;
        // Exact equality: after a pinch leaves the scale between the limits, a double tap refits
        // instead of zooming.
        if (f == zoomImageView.minScale) {
            float f2 = zoomImageView.maxScale;
            zoomImageView.currentScale = f2;
            // currentScale is set before scaleAround, which reads it for the pan limits; the
            // factor is the ceiling over the old scale, e.g. 2 / 1 = 2 with the default ceiling.
            zoomImageView.scaleAround(f2 / f, motionEvent.getX(), motionEvent.getY());
            zoomImageView.notifySwipeState();
        } else {
            zoomImageView.fitToScreen();
        }
        return super.onDoubleTap(motionEvent);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        ImageViewerFragment pagerHost = this.view.pagerHost;
        if (pagerHost != null) {
            ImageViewerFragment imageViewerFragment = pagerHost;
            if (imageViewerFragment.host != null) {
                ImageViewerActivity imageViewerActivity = (ImageViewerActivity) imageViewerFragment.host;
                // Passes the inverse of fullScreen, so each tap toggles it.
                imageViewerActivity.runOnUiThread(new ViewerStateRunner(imageViewerActivity, !imageViewerActivity.fullScreen));
            }
        }
        return true;
    }
}
