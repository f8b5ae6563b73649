package imageviewer;

import android.view.MenuItem;

import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;

import java.util.function.Consumer;

/**
 * Sets a menu item's enabled state to the value captured at construction.
 */
public final class OtherMenuItemEnabler implements Consumer {

    public final boolean enabled;

    public OtherMenuItemEnabler(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object obj) {
        MenuItem item = (MenuItem) obj;
        int i = ImageViewerActivity.defaultValue;
        item.setEnabled(enabled);
    }
}
