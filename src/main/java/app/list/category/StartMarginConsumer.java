/*
 * Sets the start margin of the layout params it receives: the category space right-margin
 * dimension when isStart is true, and 0 otherwise.
 */
package app.list.category;

import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.app.reminder.R;

import java.util.function.Consumer;

public final class StartMarginConsumer  implements  Consumer {
    public final boolean isStart;
    public final  View view;

    public StartMarginConsumer(View view, boolean isStart) {
        this.isStart = isStart;
        this.view = view;
    }

    /**
     * setMarginStart follows the layout direction, so in RTL the margin ends up on the right edge.
     */
    @Override  // java.util.function.Consumer
    public final void accept(Object obj) {
        ((ViewGroup.MarginLayoutParams) obj).setMarginStart(isStart ? view.getResources().getDimensionPixelOffset(R.dimen.list_item_category_space_right_margin) : 0);
    }
}
