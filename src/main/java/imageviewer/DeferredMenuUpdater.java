/*
 * Recomputes the zoom-in and zoom-out enabled states for the page the fragment's pager currently
 * shows, for use once the pager has laid out its pages. It returns quietly if the fragment is not
 * added, has no host, or has no pager or adapter. Otherwise it hands the two flags to a
 * MenuStateUpdater on the activity's UI thread.
 */
package imageviewer;

import androidx.viewpager.widget.ViewPager;

import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;

import imageviewer2.ImagePagerAdapter;
import imageviewer2.ZoomImageView;

public final class DeferredMenuUpdater implements Runnable {

    public final ImageViewerFragment fragment;

    public DeferredMenuUpdater(ImageViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ImageViewerFragment fragment = this.fragment;
        if (!fragment.isAdded() || fragment.host == null) {
            return;
        }
        ViewPager viewPager = fragment.imagePager;
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int position = fragment.imagePager.getCurrentItem();
        ZoomImageView view = ((ImagePagerAdapter) fragment.imagePager.getAdapter()).getViewAt(position);
        // If the page view still does not exist, nothing more happens and no further retry is
        // posted.
        if (view != null) {
            ImageViewerHost host = fragment.host;
            // Zoom in stays enabled while the current scale is below the maximum, e.g. scale 2.0
            // with max 4.0 gives true and scale 4.0 gives false.
            boolean zoomInEnabled = Float.compare(view.currentScale, view.maxScale) < 0;
            boolean zoomOutEnabled = Float.compare(view.currentScale, view.minScale) > 0;
            ImageViewerActivity activity = (ImageViewerActivity) host;
            activity.runOnUiThread(new MenuStateUpdater(activity, zoomInEnabled, zoomOutEnabled));
        }
    }
}
