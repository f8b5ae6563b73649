/*
 * Row holder that shows the title of a list-type-3 item in a single label and makes the label
 * visible on each such bind.
 */
package app.list.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import reminder.list.ReminderListItem;

public final class TextItemViewHolder extends ListItemViewHolder {
    public TextView label;

    public TextItemViewHolder(ViewGroup viewGroup, int i, ListActionCallback bindingCallback) {
        super(viewGroup, i, bindingCallback);
    }

    @Override
    public final void bindContent() {
        // Other list types leave the label as the last bind left it.
        if (this.item.getListType() == 3) {
            String str = ((ReminderListItem) this.item).title;
            this.label.setVisibility(View.VISIBLE);
            this.label.setText(str);
        }
    }

    @Override
    public final void initViews() {
        this.label = (TextView) this.itemView.findViewById(2131364208);
    }
}
