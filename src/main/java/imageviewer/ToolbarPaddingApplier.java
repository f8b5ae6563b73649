/*
 * Consumer that pads a FloatingToolbarLayout by the left, top and right insets with zero bottom
 * padding, e.g. insets (0, 80, 0, 48) give top padding 80 and bottom 0.
 */
package imageviewer;

import android.graphics.Insets;

import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;

import java.util.function.Consumer;

public final class ToolbarPaddingApplier implements Consumer {

    public final Insets insets;

    public ToolbarPaddingApplier(Insets insets) {
        this.insets = insets;
    }

    @Override
    public final void accept(Object obj) {
        FloatingToolbarLayout v = (FloatingToolbarLayout) obj;
        v.setPadding(insets.left, insets.top, insets.right, 0);
    }
}
