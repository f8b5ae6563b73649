package app.list.category;

import android.view.ViewGroup;

import java.util.function.Consumer;

/**
 * Sets only the bottom margin, leaving the other margins as they were (the row's date flow gets
 * one while any of its referenced views is shown).
 */
public final class FlowMarginUpdater implements Consumer {
    public final int margin;

    public FlowMarginUpdater(int i) {
        this.margin = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((ViewGroup.MarginLayoutParams) obj).bottomMargin = this.margin;
    }
}
