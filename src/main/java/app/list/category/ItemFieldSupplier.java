/*
 * Returns the owning category holder's categoryList as the field holds it at each call, not as it
 * was when this supplier was built.
 */
package app.list.category;

import kotlin.jvm.functions.Function0;

public final class ItemFieldSupplier implements Function0 {
    public final ListCategoryViewHolder holder;

    public ItemFieldSupplier(ListCategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        return holder.categoryList;
    }
}
