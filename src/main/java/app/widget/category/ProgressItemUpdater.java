/*
 * An Rx consumer that writes a received integer into the count of the adapter's space item with id
 * 2000 and notifies only that row. If no such item exists, it does nothing.
 */
package app.widget.category;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

public final class ProgressItemUpdater implements Consumer {
    public final WidgetCategoryPresenter presenter;

    public ProgressItemUpdater(WidgetCategoryPresenter widgetCategoryPresenter) {
        this.presenter = widgetCategoryPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Integer num = (Integer) obj;
        CategoryAdapter categoryAdapter = this.presenter.listener;
        int intValue = num;
        ArrayList arrayList = categoryAdapter.spaceItems;
        // position of the item with id 2000, or -1 when there is none
        int i = 0;
        // The linear scan stops at the first match. For example, ids [10, 2000, 2000] give
        // position 1, so only the first such item is updated.
        while (true) {
            if (i >= arrayList.size()) {
                i = -1;
                break;
            }
            if (((CategoryItem) arrayList.get(i)).getId() == 2000L) {
                break;
            }
            i++;
        }
        if (i != -1) {
            CategoryItem categoryItem = (CategoryItem) arrayList.get(i);
            categoryItem.setCount(intValue);
            // The item is set back into the list before the single-row change is announced to the
            // adapter.
            arrayList.set(i, categoryItem);
            categoryAdapter.notifyItemChanged(i);
        }
    }
}
