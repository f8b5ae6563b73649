/*
 * UI-thread runnable that publishes the zoom-in and zoom-out enabled states to the image viewer
 * activity. In floating mode it invalidates the options menu so the menu provider rereads them.
 * Otherwise it finds both zoom items in the bottom navigation menu and enables them directly,
 * skipping any item that is absent.
 */
package imageviewer;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Optional;

public final class MenuStateUpdater implements Runnable {

    public final ImageViewerActivity activity;
    public final boolean zoomInEnabled;
    public final boolean zoomOutEnabled;

    public MenuStateUpdater(ImageViewerActivity activity, boolean zoomInEnabled, boolean zoomOutEnabled) {
        this.activity = activity;
        this.zoomInEnabled = zoomInEnabled;
        this.zoomOutEnabled = zoomOutEnabled;
    }

    @Override
    public final void run() {
        ImageViewerActivity activity = this.activity;
        // Both fields are written before either branch, so a rebuilt options menu sees the new
        // values.
        activity.autoHideEnabled = zoomInEnabled;
        activity.enabled = zoomOutEnabled;
        if (activity.floatingEnabled) {
            activity.invalidateOptionsMenu();
            return;
        }
        Menu menu = null;
        if (activity.floatingEnabled) {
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
        // Without a bottom navigation view there is nothing further to update.
        if (menu == null) {
            return;
        }
        Optional.ofNullable(menu.findItem(2131363414)).ifPresent(new MenuItemEnabler(zoomInEnabled));
        Optional.ofNullable(menu.findItem(2131363415)).ifPresent(new OtherMenuItemEnabler(zoomOutEnabled));
    }
}
