/*
 * A label row in the category list that shows a fixed string. bind marks the holder BOUND.
 * setSelectable and setHighlighted change opacity and the enabled state only after that has
 * happened.
 */
package app.category.viewholder;

import app.list.category.CheckableItem;

import android.view.View;
import android.widget.TextView;

import app.group.GroupInfo;
import reminder.list2.BlankItem;

import com.samsung.android.app.reminder.R;

public final class CategoryLabelViewHolder extends CategoryBaseViewHolder implements CheckableItem {

    /**
     * Stays NONE until the first bind, so state calls made before binding leave the view
     * untouched.
     */
    public int bindState = BindState.NONE;
    public final TextView textView;

    public CategoryLabelViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.label_text);
    }

    @Override
    public void bind(GroupInfo group) {
        // The cast throws ClassCastException when the bound item is not a BlankItem.
        BlankItem blankItem = (BlankItem) group;
        bindState = BindState.BOUND;
        // The text comes from a fixed resource, not from the bound item.
        String labelText = itemView.getContext().getString(R.string.group_smart);
        textView.setText(labelText);
    }

    @Override
    public void setSelectable(boolean selectable) {
        if (bindState == BindState.BOUND) {
            itemView.setAlpha(1.0f);
            itemView.setEnabled(true);
        }
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        if (bindState == BindState.BOUND) {
            itemView.setAlpha(0.4f);
            itemView.setEnabled(false);
        }
    }

    private interface BindState {
        int NONE = 0;
        int BOUND = 1;
    }
}
