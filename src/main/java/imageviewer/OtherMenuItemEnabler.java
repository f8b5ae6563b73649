/*
 * Consumer that sets a menu item's enabled state to the captured flag; MenuStateUpdater applies it
 * with zoomOutEnabled.
 */
package imageviewer;

import android.view.MenuItem;

import java.util.function.Consumer;

public final class OtherMenuItemEnabler implements Consumer {

    public final boolean enabled;

    public OtherMenuItemEnabler(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object obj) {
        MenuItem item = (MenuItem) obj;
        item.setEnabled(enabled);
    }
}
