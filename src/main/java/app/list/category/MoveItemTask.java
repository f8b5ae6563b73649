/*
 * Runnable that moves one category in the category list and then tells the adapter the item moved.
 * The data is changed before the notification, so the rows the adapter rebinds already read the
 * new order. Both the list and the adapter are fetched through the delegate when the task runs.
 */
package app.list.category;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.model.type.SpaceCategoryWithCount;

public final class MoveItemTask implements Runnable {
    public final ListCategoryReorderDelegate delegate;
    public final int fromPosition;
    public final int toPosition;

    /**
     * The constructor takes (from, to, delegate), while the fields are assigned in a different
     * order; keep the argument order when posting.
     */
    public MoveItemTask(int i, int i2, ListCategoryReorderDelegate listCategoryReorderDelegate) {
        this.delegate = listCategoryReorderDelegate;
        this.fromPosition = i;
        this.toPosition = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ListCategoryReorderDelegate listCategoryReorderDelegate = this.delegate;
        SpaceCategoryWithCount spaceCategoryWithCount = listCategoryReorderDelegate.categoryProvider.viewHolder.categoryList;
        int i = this.fromPosition;
        int i2 = this.toPosition;
        spaceCategoryWithCount.moveCategory(i, i2);
        ((RecyclerView.Adapter) listCategoryReorderDelegate.adapterProvider.invoke()).notifyItemMoved(i, i2);
    }
}
