/*
 * Consumer that applies visibility and enabled state to a menu item. In floating mode with a
 * toolbar present, it also dims or restores the item's view in that toolbar. The alpha is worked
 * out here, and the view change is posted to the toolbar's queue as a ViewAlphaUpdater.
 */
package imageviewer;

import android.util.TypedValue;
import android.view.MenuItem;

import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;

import java.util.function.Consumer;

public final class ToolbarItemUpdater implements Consumer {

    public final ImageViewerActivity activity;
    public final boolean visible;
    public final boolean enabled;
    public final int viewId;

    public ToolbarItemUpdater(ImageViewerActivity activity, boolean visible, boolean enabled, int viewId) {
        this.activity = activity;
        this.visible = visible;
        this.enabled = enabled;
        this.viewId = viewId;
    }

    @Override
    public final void accept(Object obj) {
        MenuItem item = (MenuItem) obj;
        item.setVisible(visible);
        boolean enabled = this.enabled;
        item.setEnabled(enabled);
        ImageViewerActivity activity = this.activity;
        if (activity.floatingEnabled && activity.toolbar != null) {
            float alpha;
            // Enabled items are drawn fully opaque.
            if (enabled) {
                alpha = 1.0F;
            } else {
                // Use the theme's disabled alpha, falling back to 0.38
                TypedValue value = new TypedValue();
                // resolveAttribute with resolveRefs true follows theme references; getFloat reads
                // the resolved value as a float.
                alpha = activity.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true) ? value.getFloat() : 0.38F;
            }
            activity.toolbar.post(new ViewAlphaUpdater(activity, viewId, enabled, alpha));
        }
    }
}
