/*
 * Toggles state chosen by kind on click: kind 0 flips an ExpandCollapseViewHolder's expanded
 * state, and any other kind toggles a CheckedTextView.
 */
package app.list.category;

import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;

public final class ToggleClickListener implements View.OnClickListener {
    public final Checkable target;
    /**
     * 0 expects an ExpandCollapseViewHolder target; other values expect a CheckedTextView.
     */
    public final int kind;

    public ToggleClickListener(Checkable checkable, int i) {
        this.kind = i;
        this.target = checkable;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Checkable checkable = this.target;
        switch (i) {
            case 0:
                ExpandCollapseViewHolder expandCollapseViewHolder = (ExpandCollapseViewHolder) checkable;
                // The state flips first, so the animated update and onReorderStateChanged both see
                // the new value.
                expandCollapseViewHolder.setExpanded(!expandCollapseViewHolder.isExpanded());
                expandCollapseViewHolder.updateExpandState(true);
                expandCollapseViewHolder.callback.onReorderStateChanged(expandCollapseViewHolder.isExpanded());
                return;
            default:
                ((CheckedTextView) checkable).toggle();
                return;
        }
    }
}
