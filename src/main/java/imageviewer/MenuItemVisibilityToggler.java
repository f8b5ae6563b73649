/*
 * Consumer that sets a menu item's visibility to the captured flag rather than flipping it; the
 * argument must be a MenuItem.
 */
package imageviewer;

import android.view.MenuItem;

import java.util.function.Consumer;

public final class MenuItemVisibilityToggler implements Consumer {

    public final boolean visible;

    public MenuItemVisibilityToggler(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final void accept(Object obj) {
        MenuItem item = (MenuItem) obj;
        item.setVisible(visible);
    }
}
