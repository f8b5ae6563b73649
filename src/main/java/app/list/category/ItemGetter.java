package app.list.category;

import app.function.Callback2;

/**
 * Supplies the holder's current item adapter, read on each call.
 */
public final class ItemGetter implements Callback2 {
    public final ListCategoryViewHolder viewHolder;

    public ItemGetter(ListCategoryViewHolder listCategoryViewHolder) {
        this.viewHolder = listCategoryViewHolder;
    }

    @Override // app.function.Callback2
    public final Object invoke() {
        return this.viewHolder.itemAdapter;
    }
}
