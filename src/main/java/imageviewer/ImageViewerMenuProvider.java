/*
 * MenuProvider for the image viewer activity's options menu. onCreateMenu inflates the menu and
 * forces every item onto the toolbar. onPrepareMenu derives the previous/next and zoom items'
 * state from the image list, the fragment's current page and the activity's autoHideEnabled and
 * enabled flags. Selections are passed to ImageViewerActivity.handleMenuItem.
 */
package imageviewer;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;

public final class ImageViewerMenuProvider implements androidx.core.view.MenuProvider {

    public final ImageViewerActivity activity;

    public ImageViewerMenuProvider(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        ImageViewerActivity activity = this.activity;
        // Previous and next are shown only with two or more images.
        boolean hasMultiple = activity.imagePathList != null && activity.imagePathList.size() >= 2;
        int totalItems = 0;
        if (activity.imagePathList != null) {
            totalItems = activity.imagePathList.size();
        }
        int currentIndex = 0;
        if (activity.imageFragment != null) {
            // Assumes the fragment's imagePager exists whenever imageFragment is set.
            currentIndex = activity.imageFragment.imagePager.getCurrentItem();
        }
        currentIndex = Math.max(0, currentIndex);
        int itemCount = Math.max(totalItems, 0);
        // Example: 3 images on page 0 show previous disabled and next enabled; on page 2 previous
        // is enabled and next disabled.
        activity.setMenuItemState(menu, 2131363410, hasMultiple, hasMultiple && currentIndex > 0);
        activity.setMenuItemState(menu, 2131363409, hasMultiple, hasMultiple && itemCount > 0 && currentIndex < itemCount - 1);
        // The two zoom items are always visible; their enabled state comes from the flags that
        // MenuStateUpdater writes before invalidating the menu.
        activity.setMenuItemState(menu, 2131363414, true, activity.autoHideEnabled);
        activity.setMenuItemState(menu, 2131363415, true, activity.enabled);
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(2131689487, menu);
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                // Every item is kept on the toolbar instead of in
                // overflow.
                menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        return ImageViewerActivity.handleMenuItem(activity, menuItem);
    }
}
