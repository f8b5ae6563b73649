/*
 * Margin consumer that sets only the top margin to the value captured at construction and leaves
 * the other margins as they are.
 */
package app.list.category;

import android.view.ViewGroup;

import java.util.function.Consumer;

public final class TopMarginApplier implements Consumer {
    public final int margin;

    public TopMarginApplier(int i) {
        this.margin = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((ViewGroup.MarginLayoutParams) obj).topMargin = this.margin;
    }
}
