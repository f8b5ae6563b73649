package imageviewer;

import android.view.MenuItem;

import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;

import java.util.function.Consumer;

/**
 * Enables "previous" only when the position is past the first item.
 */
public final class PreviousItemEnabler implements Consumer {

    public final int position;

    public PreviousItemEnabler(int position) {
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        MenuItem item = (MenuItem) obj;
        int i = ImageViewerActivity.defaultValue;
        item.setEnabled(position > 0);
    }
}
