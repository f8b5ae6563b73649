/*
 * Consumer that enables a menu item only when the captured position is past the first, so it is
 * disabled at 0 or any negative value.
 */
package imageviewer;

import android.view.MenuItem;

import java.util.function.Consumer;

public final class PreviousItemEnabler implements Consumer {

    public final int position;

    public PreviousItemEnabler(int position) {
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        MenuItem item = (MenuItem) obj;
        item.setEnabled(position > 0);
    }
}
