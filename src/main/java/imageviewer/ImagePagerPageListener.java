/*
 * Second page-change listener on the image pager that keeps the activity's floating controls in
 * step with paging. On each page selection and on every scroll callback it calls the floating
 * toolbar layout's e method with the activity. It does the same for the floating bottom layout
 * only when floating mode is off, and it ignores scroll-state changes.
 */
package imageviewer;

import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;

import androidx.viewpager.widget.ViewPager;

public final class ImagePagerPageListener implements ViewPager.OnPageChangeListener {

    public final ImageViewerFragment fragment;

    public ImagePagerPageListener(ImageViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public final void onPageSelected(int position) {
        ImageViewerFragment fragment = this.fragment;
        // Relies on host being set, which holds from onAttach until onDetach clears it.
        ImageViewerActivity activity = (ImageViewerActivity) fragment.host;
        activity.floatingToolbarLayout.e(activity);
        ImageViewerActivity activity1 = (ImageViewerActivity) fragment.host;
        // In floating mode the bottom layout was set GONE in onCreateView, so it is left alone
        // here.
        if (activity1.floatingEnabled) {
            return;
        }
        activity1.floatingBottomLayout.e(activity1);
    }

    /**
     * Same updates as onPageSelected, run on every scroll callback, so they fire many times during
     * a single swipe.
     */
    @Override
    public final void onPageScrolled(int page, float position, int i) {
        ImageViewerFragment fragment = this.fragment;
        ImageViewerActivity activity = (ImageViewerActivity) fragment.host;
        activity.floatingToolbarLayout.e(activity);
        ImageViewerActivity activity1 = (ImageViewerActivity) fragment.host;
        if (activity1.floatingEnabled) {
            return;
        }
        activity1.floatingBottomLayout.e(activity1);
    }
}
