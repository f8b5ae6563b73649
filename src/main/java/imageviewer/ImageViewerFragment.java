/*
 * Fragment that shows a list of image URLs in a swipeable pager and drives the previous/next, zoom
 * and go-to-website controls around it. onAttach stores the context and, when it implements
 * ImageViewerHost, the host. onCreateView builds the ImagePagerAdapter over imageUrls, opens it at
 * currentPosition and wires the buttons. Each page selection updates currentPosition, the
 * go-to-website button, and the host activity's navigation and zoom menu items, which are pushed
 * to the UI thread as NavigationMenuUpdater and MenuStateUpdater runnables. imageUrls and
 * currentPosition must be set before the view is created, and host is cast to ImageViewerActivity
 * throughout.
 */
package imageviewer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.log2.ActivityUtils2;
import app.log2.DesktopModeUtils;
import app.log2.Logger2;
import app.util4.StringLog;
import app.reminder.helper.ReminderUtils2;

import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;
import com.samsung.android.app.reminder.commonimageviewer.ui.view.ImagePager;
import com.samsung.android.app.reminder.ui.list.category.setting.FragmentActionRunnable;

import imageutil.ImageUtils;
import imageviewer2.ImagePagerAdapter;
import imageviewer2.ZoomImageView;

import java.util.ArrayList;

public class ImageViewerFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Set in onAttach only when the context implements ImageViewerHost, and cleared in onDetach;
     * every use casts it to ImageViewerActivity.
     */
    public ImageViewerHost host;
    public View previousButton;
    public View nextButton;
    public View gotoWebsiteButton;
    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    public View overlayView;
    /**
     * Index of the page to open when the view is created; onPageSelected keeps it in step
     * afterwards.
     */
    public int currentPosition;
    /**
     * Must be set before onCreateView; its size decides whether previous/next show and bounds
     * navigation.
     */
    public ArrayList imageUrls;
    public ImagePager imagePager;
    /**
     * Context from onAttach; GoToWebsiteClickListener starts its intent and shows its toast
     * through it.
     */
    public Context context;

    /**
     * Scroll events are not needed here; the separately registered ImagePagerPageListener handles
     * them.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public final void onPageScrolled(int position, float positionOffset, int i) {}

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof ImageViewerHost) {
            this.host = (ImageViewerHost) context;
        }
    }

    /**
     * Routes the four overlay button clicks by view id; any other id is ignored.
     */
    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        if (viewId == 2131363438) {
            goToPrevious();
        } else if (viewId == 2131363439) {
            goToNext();
        } else if (viewId == 2131364542) {
            zoomIn();
        } else if (viewId == 2131364543) {
            zoomOut();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Zoom buttons are only adjusted while the overlay is shown: heights above 400dp show them
        // and 400dp or less hides them, e.g. a 360dp-tall landscape screen hides both.
        if (this.overlayView.isShown()) {
            if (configuration.screenHeightDp > 400) {
                this.zoomInButton.setVisibility(View.VISIBLE);
                this.zoomOutButton.setVisibility(View.VISIBLE);
            } else {
                this.zoomInButton.setVisibility(View.GONE);
                this.zoomOutButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empties the adapter's loadedViews collection before the fragment itself is torn down.
     */
    @Override
    public final void onDestroy() {
        ((ImagePagerAdapter) this.imagePager.getAdapter()).loadedViews.clear();
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // With host cleared, updateNavigation and DeferredMenuUpdater return early instead of
        // reaching a detached activity.
        this.host = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewCreateView = inflater.inflate(2131559192, container, false);
        this.imagePager = (ImagePager) viewCreateView.findViewById(2131364398);
        Activity activity = this.getActivity();
        int visibility = View.VISIBLE;
        // The adapter, listeners and go-to-website button are only set up when an activity is
        // present; the button is looked up in the activity's layout, not in this fragment's view.
        if (activity != null) {
            this.gotoWebsiteButton = activity.findViewById(2131363118);
            ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this.getContext(), this.imageUrls, this);
            this.imagePager.setAdapter(imagePagerAdapter);
            // The current item is set before this fragment is registered as listener, so the
            // initial jump does not reach onPageSelected; the go-to-website button is refreshed
            // directly instead.
            this.imagePager.setCurrentItem(this.currentPosition);
            this.imagePager.setOnPageChangeListener(this);
            this.updateGotoWebsiteButton(this.imagePager.getCurrentItem());
            // Queues a FragmentActionRunnable with action 1 to run later on the pager's UI thread.
            this.imagePager.post(new FragmentActionRunnable(this, 1));
            // Register a second page listener next to the primary one
            this.imagePager.addOnPageChangeListener(new ImagePagerPageListener(this));
        }
        // The hide_download_option intent extra turns the bottom layout INVISIBLE; in floating
        // mode it is GONE whatever the extra says.
        if (this.getActivity() != null) {
            if (this.getActivity().getIntent().getBooleanExtra("hide_download_option", false)) {
                // INVISIBLE hides the download area but keeps its space.
                visibility = View.INVISIBLE;
            }
            if (((ImageViewerActivity) this.host).floatingEnabled) {
                ((ImageViewerActivity) this.host).floatingBottomLayout.setVisibility(View.GONE);
            } else {
                ((ImageViewerActivity) this.host).floatingBottomLayout.setVisibility(visibility);
            }
        }
        this.previousButton = viewCreateView.findViewById(2131363438);
        this.nextButton = viewCreateView.findViewById(2131363439);
        // With zero or one image both previous and next buttons are removed, e.g. a single-image
        // list shows neither.
        if (this.imageUrls.size() < 2) {
            this.previousButton.setVisibility(View.GONE);
            this.nextButton.setVisibility(View.GONE);
        }
        this.zoomInButton = (ImageView) viewCreateView.findViewById(2131364542);
        this.zoomOutButton = (ImageView) viewCreateView.findViewById(2131364543);
        this.overlayView = viewCreateView.findViewById(2131362458);
        // All four buttons route to onClick on this fragment.
        this.previousButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.zoomInButton.setOnClickListener(this);
        this.zoomOutButton.setOnClickListener(this);
        Context context = this.getContext();
        if (context != null) {
            // Both zoom buttons get the same color filter when the helper reports that tinting is
            // required.
            if (ActivityUtils2.isButtonTintRequired(context)) {
                this.zoomInButton.setColorFilter(this.getActivity().getColor(2131100099));
                this.zoomOutButton.setColorFilter(this.getActivity().getColor(2131100099));
            }
            // In desktop mode the overlay starts visible, which also lets onConfigurationChanged
            // toggle the zoom buttons.
            if (DesktopModeUtils.isInDesktopMode(context)) {
                this.overlayView.setVisibility(View.VISIBLE);
            }
        }
        return viewCreateView;
    }

    /**
     * currentPosition is stored first, then the pager's zoom position, the go-to-website button
     * and the menu state are refreshed for the new page.
     */
    @Override
    public final void onPageSelected(int position) {
        getContext();
        ReminderUtils2.sendScreenEvent(2131952398);
        this.currentPosition = position;
        this.imagePager.setZoomImagePosition(position);
        this.updateGotoWebsiteButton(position);
        this.updateNavigation(position);
    }

    /**
     * Pushes previous/next enablement for position and zoom enablement to the host activity's
     * menus, returning early with no host or no list. The zoom flags come from the pager's current
     * item, not from position, and a DeferredMenuUpdater is posted when that page's view is not
     * available yet.
     */
    public final void updateNavigation(int position) {
        ImageViewerHost imageViewerHost = this.host;
        if (imageViewerHost == null) {
            return;
        }
        ArrayList<String> arrayList = this.imageUrls;
        if (arrayList == null) {
            return;
        }
        int size = arrayList.size();
        ImageViewerActivity imageViewerActivity = (ImageViewerActivity) imageViewerHost;
        // Queued on the UI thread; e.g. 5 images at position 4 leave previous enabled and next
        // disabled in the bottom navigation menu.
        imageViewerActivity.runOnUiThread(new NavigationMenuUpdater(imageViewerActivity, size, position));
        if (this.host == null) {
            return;
        }
        ImagePager viewPager = this.imagePager;
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int position1 = this.imagePager.getCurrentItem();
        ZoomImageView view = ((ImagePagerAdapter) this.imagePager.getAdapter()).getViewAt(position1);
        if (view != null) {
            ImageViewerHost host = this.host;
            // Zoom out stays enabled while the scale is above the minimum, so at exactly the
            // minimum only zoom in is enabled.
            boolean zoomInEnabled = Float.compare(view.currentScale, view.maxScale) < 0;
            boolean zoomOutEnabled = Float.compare(view.currentScale, view.minScale) > 0;
            ImageViewerActivity activity = (ImageViewerActivity) host;
            activity.runOnUiThread(new MenuStateUpdater(activity, zoomInEnabled, zoomOutEnabled));
        } else {
            // The page view is not created yet; retry once the pager has laid out
            this.imagePager.post(new DeferredMenuUpdater(this));
        }
    }

    /**
     * Shows the go-to-website button only if getCapturedUrl yields a non-empty URL for the image
     * at position, binding a fresh click listener for that URL each time; position must be a valid
     * index into imageUrls.
     */
    public final void updateGotoWebsiteButton(int position) {
        String capturedUrl = ImageUtils.getCapturedUrl((String) this.imageUrls.get(position));
        // The URL is logged only on non-user builds.
        if (!Logger2.isUserBuild()) {
            StringLog.logString("setGotoButtonVisible: url=", capturedUrl, "ImageViewerFragment");
        }
        if (!TextUtils.isEmpty(capturedUrl)) {
            this.gotoWebsiteButton.setVisibility(View.VISIBLE);
            this.gotoWebsiteButton.setOnClickListener(new GoToWebsiteClickListener(this, capturedUrl));
        } else {
            this.gotoWebsiteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Moves one page forward unless already on the last; e.g. with 3 images at index 2 nothing
     * happens and no screen event is sent.
     */
    public final void goToNext() {
        ImagePager imagePager = this.imagePager;
        if (imagePager == null || this.imageUrls == null) {
            return;
        }
        int currentItem = imagePager.getCurrentItem();
        if (currentItem < this.imageUrls.size() - 1) {
            this.getContext();
            ReminderUtils2.sendScreenEvent(2131952398);
            this.imagePager.setCurrentItem(currentItem + 1);
        }
    }

    /**
     * Mirror of goToNext: at index 0 nothing happens and no screen event is sent.
     */
    public final void goToPrevious() {
        ImagePager imagePager = this.imagePager;
        if (imagePager == null || this.imageUrls == null) {
            return;
        }
        int currentItem = imagePager.getCurrentItem();
        if (currentItem > 0) {
            this.getContext();
            ReminderUtils2.sendScreenEvent(2131952398);
            this.imagePager.setCurrentItem(currentItem - 1);
        }
    }

    /**
     * Scales the current page by the result of zoomBy(1.2f) around the centre of the view, then
     * sets the view's matrix; it does nothing if the page view is not available.
     */
    public final void zoomIn() {
        if (this.imagePager != null && this.imagePager.getAdapter() != null) {
            int currentItem = this.imagePager.getCurrentItem();
            ImagePagerAdapter imagePagerAdapter = (ImagePagerAdapter) this.imagePager.getAdapter();
            ZoomImageView viewAt = imagePagerAdapter.getViewAt(currentItem);
            if (viewAt != null) {
                this.getContext();
                ReminderUtils2.sendScreenEvent(2131952401);
                viewAt.scaleAround(viewAt.zoomBy(1.2f), viewAt.viewWidth / 2.0f, viewAt.viewHeight / 2.0f);
                viewAt.setImageMatrix(viewAt.matrix);
            }
        }
    }

    /**
     * Same path as zoomIn, with zoomBy(0.8f) and its own screen event.
     */
    public final void zoomOut() {
        if (this.imagePager != null && this.imagePager.getAdapter() != null) {
            int currentItem = this.imagePager.getCurrentItem();
            ImagePagerAdapter imagePagerAdapter = (ImagePagerAdapter) this.imagePager.getAdapter();
            ZoomImageView viewAt = imagePagerAdapter.getViewAt(currentItem);
            if (viewAt != null) {
                this.getContext();
                ReminderUtils2.sendScreenEvent(2131952402);
                viewAt.scaleAround(viewAt.zoomBy(0.8f), viewAt.viewWidth / 2.0f, viewAt.viewHeight / 2.0f);
                viewAt.setImageMatrix(viewAt.matrix);
            }
        }
    }
}
