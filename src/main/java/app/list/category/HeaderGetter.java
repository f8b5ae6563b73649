package app.list.category;

import app.function.Callback2;

/**
 * Supplies the holder's current category list, read on each call.
 */
public final class HeaderGetter implements Callback2 {
    public final ListCategoryViewHolder viewHolder;

    public HeaderGetter(ListCategoryViewHolder listCategoryViewHolder) {
        this.viewHolder = listCategoryViewHolder;
    }

    @Override // app.function.Callback2
    public final Object invoke() {
        return this.viewHolder.categoryList;
    }
}
