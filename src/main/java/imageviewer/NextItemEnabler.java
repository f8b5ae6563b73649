/*
 * Consumer that enables a next item only when a later item exists: the count must be positive and
 * the index below count minus one, e.g. count 3 enables it at 0 and 1 but not at 2.
 */
package imageviewer;

import android.view.MenuItem;

import java.util.function.Consumer;

public final class NextItemEnabler implements Consumer {

    public final int itemCount;
    public final int currentIndex;

    public NextItemEnabler(int itemCount, int currentIndex) {
        this.itemCount = itemCount;
        this.currentIndex = currentIndex;
    }

    @Override
    public final void accept(Object obj) {
        MenuItem item = (MenuItem) obj;
        boolean canGoNext = false;
        if (itemCount > 0 && currentIndex < itemCount - 1) {
            canGoNext = true;
        }
        item.setEnabled(canGoNext);
    }
}
