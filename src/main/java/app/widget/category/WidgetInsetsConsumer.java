/*
 * A Consumer with two modes. Mode 0 applies window insets to the widget category screen. Any other
 * mode forwards the value to a MergeOrAssignConsumer. In mode 0 the bottom inset pads the
 * fragment's list and the top inset grows the app bar.
 */
package app.widget.category;

import android.graphics.Insets;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.room.dao.MergeOrAssignConsumer;
import com.samsung.android.app.reminder.ui.list.widget.WidgetCategoryListActivity;

import java.util.function.Consumer;

import seslcompat.SeslAppBarMembers;

public final class WidgetInsetsConsumer implements Consumer {
    public final int mode;
    public final Object target;

    public WidgetInsetsConsumer(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.mode;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                WidgetCategoryListActivity widgetCategoryListActivity = (WidgetCategoryListActivity) obj2;
                Insets insets = (Insets) obj;
                CategoryFragment categoryFragment = widgetCategoryListActivity.listFragment;
                int i2 = insets.bottom;
                View view = categoryFragment.recyclerView2;
                // The list keeps its other padding and only its bottom padding is replaced. This
                // step is skipped when the fragment has no list view yet.
                if (view != null) {
                    view.setPadding(view.getPaddingLeft(), categoryFragment.recyclerView2.getPaddingTop(), categoryFragment.recyclerView2.getPaddingRight(), i2);
                }
                AppBarLayout appBarLayout = (AppBarLayout) widgetCategoryListActivity.findViewById(R.id.appbar_layout);
                if (appBarLayout != null) {
                    // The height is the base height plus the top inset, so a base of 100 with an
                    // inset of 24 gives 124. The same inset is then recorded on the bar.
                    SeslAppBarMembers.seslSetHeight(appBarLayout, SeslAppBarMembers.seslGetBaseHeight(appBarLayout) + insets.top, true);
                    SeslAppBarMembers.seslSetTopInset(appBarLayout, insets.top);
                }
                return;
            default:
                ((MergeOrAssignConsumer) obj2).invoke(obj);
                return;
        }
    }
}
