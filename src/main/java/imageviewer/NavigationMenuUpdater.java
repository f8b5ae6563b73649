/*
 * UI-thread runnable that refreshes the previous and next items for a given page count and index.
 * In floating mode it only invalidates the options menu, and ImageViewerMenuProvider recomputes
 * both items from the activity's own state. Otherwise it sets them in the bottom navigation menu
 * through PreviousItemEnabler and NextItemEnabler.
 */
package imageviewer;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Optional;

public final class NavigationMenuUpdater implements Runnable {

    public final ImageViewerActivity activity;
    public final int itemCount;
    public final int currentIndex;

    public NavigationMenuUpdater(ImageViewerActivity activity, int itemCount, int currentIndex) {
        this.activity = activity;
        this.itemCount = itemCount;
        this.currentIndex = currentIndex;
    }

    @Override
    public final void run() {
        ImageViewerActivity activity = this.activity;
        boolean floatingEnabled = activity.floatingEnabled;
        if (floatingEnabled) {
            // The floating toolbar rebuilds its menu through the options menu
            activity.invalidateOptionsMenu();
            return;
        }
        Menu menu = null;
        if (floatingEnabled) {
            Toolbar t = activity.toolbar;
            if (t != null) {
                menu = t.getMenu();
            }
        } else {
            BottomNavigationView b = activity.bottomNavigationView;
            if (b != null) {
                menu = b.getMenu();
            }
        }
        if (menu == null) {
            return;
        }
        // Negative counts are clamped to zero, which leaves next disabled; e.g. count 4 at index 1
        // enables both previous and next.
        int count = Math.max(itemCount, 0);
        int index = currentIndex;
        Optional.ofNullable(menu.findItem(2131363410)).ifPresent(new PreviousItemEnabler(index));
        Optional.ofNullable(menu.findItem(2131363409)).ifPresent(new NextItemEnabler(count, index));
    }
}
