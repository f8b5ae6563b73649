/*
 * A Consumer that hides each view it receives with GONE, which also removes the view's space from
 * layout, unlike INVISIBLE.
 */
package app.widget.category;

import android.view.View;

import com.samsung.android.app.reminder.ui.list.widget.WidgetCategoryListActivity;

import java.util.function.Consumer;

public final class HideViewConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        View view = (View) obj;
        int i = WidgetCategoryListActivity.DEFAULT_VALUE;
        view.setVisibility(View.GONE);
    }
}
