/*
 * Turns pinch gestures into zoom on one ZoomImageView. onScaleBegin marks the view as in a
 * two-finger gesture and stops its parent from intercepting; each onScale step is clamped by
 * zoomBy and applied by scaleAround at the gesture focus, then ViewerStateRunner is posted on the
 * UI thread with false at or below the floor and true above it, the same runner a single tap uses
 * to toggle full screen. onScaleEnd lets the parent intercept again.
 */
package imageviewer2;

import android.view.ScaleGestureDetector;

import imageviewer.ImageViewerFragment;

import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;

import app.log2.AppLogger;
import app.reminder.helper.ReminderUtils2;
import imageviewer.ImageViewerFragment;
import imageviewer.ViewerStateRunner;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ZoomImageView view;

    public ZoomScaleListener(ZoomImageView zoomImageView) {
        this.view = zoomImageView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        // The factor is relative to the previous handled step; returning true below makes the
        // detector restart from each one.
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        ZoomImageView zoomImageView = this.view;
        zoomImageView.scaleAround(zoomImageView.zoomBy(scaleFactor), scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
        ImageViewerFragment pagerHost = zoomImageView.pagerHost;
        if (pagerHost != null) {
            ImageViewerFragment imageViewerFragment = pagerHost;
            if (Float.compare(zoomImageView.currentScale, zoomImageView.minScale) <= 0) {
                if (imageViewerFragment.host != null) {
                    ImageViewerActivity imageViewerActivity = (ImageViewerActivity) imageViewerFragment.host;
                    imageViewerActivity.runOnUiThread(new ViewerStateRunner(imageViewerActivity, false));
                }
            } else if (imageViewerFragment.host != null) {
                ImageViewerActivity imageViewerActivity2 = (ImageViewerActivity) imageViewerFragment.host;
                imageViewerActivity2.runOnUiThread(new ViewerStateRunner(imageViewerActivity2, true));
            }
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        AppLogger.logDebug("ZoomImageView", "ScaleListener - onScaleBegin");
        ZoomImageView zoomImageView = this.view;
        zoomImageView.getContext();
        ReminderUtils2.sendScreenEvent(2131952399);
        zoomImageView.touchMode = 2;
        // Keeps the parent pager from turning the pinch into a page swipe.
        zoomImageView.getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        // Re-enabled so the pager can swipe pages again.
        this.view.getParent().requestDisallowInterceptTouchEvent(false);
    }
}
