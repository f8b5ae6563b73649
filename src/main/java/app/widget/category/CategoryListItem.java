package app.widget.category;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.samsung.android.app.reminder.remote.widget.utils.WidgetSettingUtils;

/**
 * Row of view type 2: one of the fixed widget categories (0..5 and 1000, the category types the
 * widget settings store) with its reminder count. The row is checked when the selected index
 * equals its category type.
 */
public final class CategoryListItem extends CategoryItem {
    public final int type;
    public final String title;
    public long count;

    public CategoryListItem(int type, String title, long count) {
        this.type = type;
        this.title = title;
        this.count = count;
    }

    /** The row for a fixed category, titled with the widget settings' short label of that type. */
    public static CategoryListItem create(Context context, int type, long count) {
        return new CategoryListItem(type, WidgetSettingUtils.getSpaceDisplayName(context, type, "", -1, true), count);
    }

    @Override // app.widget.category.CategoryItem
    public final long getId() {
        // Kept clear of the header id 1 and of the space rows' 5000 + id range.
        return 10L + this.type;
    }

    @Override // app.widget.category.CategoryItem
    public final void setCount(long j) {
        this.count = j;
    }

    @Override // app.widget.category.CategoryItem, app.group.GroupInfo
    public final long getCount() {
        return this.count;
    }

    @Override // app.group.GroupInfo
    public final String getTitle() {
        return this.title;
    }

    @Override // app.group.GroupInfo
    public final int getType() {
        return 2;
    }

    /** No per-category icon is known for these rows; the holder then keeps its layout's icon. */
    public final Drawable getIcon() {
        return null;
    }
}
