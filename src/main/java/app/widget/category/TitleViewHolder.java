/*
 * Binds a header row by making its title visible and setting the header text. It ignores the query
 * and the selection, and it has no corners to shape, so applyCornerType does nothing.
 */
package app.widget.category;

import android.view.View;
import android.widget.TextView;

import app.group.GroupInfo;

public final class TitleViewHolder extends AbstractCategoryViewHolder {
    public final TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(2131363979);
    }

    @Override // app.widget.category.AbstractCategoryViewHolder
    public final void bindData(GroupInfo groupInfo, String str, int i) {
        TextView textView = this.titleView;
        textView.setVisibility(View.VISIBLE);
        textView.setText(groupInfo.getTitle());
    }

    @Override // app.widget.category.AbstractCategoryViewHolder
    public final void applyCornerType(int i) {
    }
}
