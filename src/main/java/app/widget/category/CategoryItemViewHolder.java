/*
 * Shows one category row with an icon, title, count and radio button, and forwards clicks to the
 * CategoryFragment that the adapter assigns as listener. bindData expects a CategoryListItem.
 * applyCornerType shapes the rounded background and shows the divider only below rows that do not
 * end a run.
 */
package app.widget.category;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.group.GroupInfo;
import app.keyguard.ViewVisibility;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.common.view.RoundedConstraintLayout;

import java.util.Locale;

public final class CategoryItemViewHolder extends AbstractCategoryViewHolder implements View.OnClickListener {
    public final RoundedConstraintLayout roundedLayout;
    public final ImageView iconView;
    public final RadioButton radioButton;
    public final TextView titleView;
    public final TextView countView;
    public final View dividerView;
    /**
     * Null until the adapter binds the holder; clicks before then are ignored.
     */
    public CategoryFragment listener;

    public CategoryItemViewHolder(View view) {
        super(view);
        this.roundedLayout = (RoundedConstraintLayout) view.findViewById(R.id.root_layout);
        this.iconView = (ImageView) view.findViewById(2131363165);
        this.radioButton = (RadioButton) view.findViewById(R.id.radio_button);
        this.titleView = (TextView) view.findViewById(2131364318);
        this.countView = (TextView) view.findViewById(R.id.count);
        this.dividerView = view.findViewById(R.id.divider);
        view.setOnClickListener(this);
    }

    @Override // app.widget.category.AbstractCategoryViewHolder
    public final void bindData(GroupInfo groupInfo, String str, int i) {
        CategoryListItem categoryListItem = (CategoryListItem) groupInfo;
        // The radio button is checked when the adapter's selectedIndex equals this item's type, so
        // selection follows the category type rather than the position.
        this.radioButton.setChecked(i == categoryListItem.type);
        this.titleView.setText(categoryListItem.getTitle());
        Drawable icon = categoryListItem.getIcon();
        // A row without an icon keeps whatever image its recycled view last showed.
        if (icon != null) {
            icon.setTint(this.itemView.getContext().getColor(R.color.category_icon_color));
            Drawable icon2 = categoryListItem.getIcon();
            ImageView imageView = this.iconView;
            imageView.setImageDrawable(icon2);
            imageView.setColorFilter(this.itemView.getContext().getColor(R.color.category_icon_color));
        }
        // Formats the count with the default locale, so the digits follow the user's locale.
        String str2 = String.format(Locale.getDefault(), "%d", Long.valueOf(categoryListItem.count));
        this.countView.setText(str2);
    }

    @Override // app.widget.category.AbstractCategoryViewHolder
    public final void applyCornerType(int i) {
        this.roundedLayout.setRoundedCornerType(i);
        // The adapter sends corner types 4 and 5 for a row that ends a run, so no divider is drawn
        // below it.
        boolean z = i != 4 && i != 5;
        ViewVisibility.setVisibleOrGone(this.dividerView, z);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.listener == null) {
            return;
        }
        this.listener.onItemClicked(this);
    }
}
