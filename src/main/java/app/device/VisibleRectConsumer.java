/*
 * Fills the held Rect with the visible part of a window's decor view, in that view's own
 * coordinates; the caller reads the Rect afterwards.
 */
package app.device;

import android.graphics.Rect;
import android.view.Window;

import java.util.function.Consumer;

public final class VisibleRectConsumer implements Consumer {
    public final Rect rect;

    public VisibleRectConsumer(Rect rect2) {
        this.rect = rect2;
    }

    @Override
    public void accept(Object obj) {
        ((Window) obj).getDecorView().getLocalVisibleRect(this.rect);
    }
}
