/*
 * Plain View subclass that only forwards the three-argument constructor and adds no drawing or
 * behaviour of its own.
 */
package app.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class DividerView extends View {
    public DividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
