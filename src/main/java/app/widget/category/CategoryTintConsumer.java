/*
 * Takes a loaded icon drawable, tints it with the colour of its space category and places it in
 * the summary holder's icon view.
 */
package app.widget.category;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.IconResourceIds;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.function.Consumer;

public final class CategoryTintConsumer implements Consumer {
    public final ReminderSummaryHolder holder;
    public final SpaceCategory category;

    public CategoryTintConsumer(ReminderSummaryHolder holder, SpaceCategory category) {
        this.holder = holder;
        this.category = category;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Drawable drawable = (Drawable) obj;
        ReminderSummaryHolder reminderSummaryHolder = this.holder;
        Context context = reminderSummaryHolder.context;
        int spaceCategoryColor = this.category.getCategoryColor();
        // Category colours 0 to 8 index into ICON_IDS; any value outside that range, such as -1 or
        // 9, falls back to the default category colour.
        drawable.setTint(context.getColor(spaceCategoryColor >= 0 && spaceCategoryColor <= 8 ? IconResourceIds.ICON_IDS[spaceCategoryColor] : R.color.category_color_default));
        reminderSummaryHolder.iconView.setImageDrawable(drawable);
    }
}
