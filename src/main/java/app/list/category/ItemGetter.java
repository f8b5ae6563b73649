/*
 * Function0 that returns the holder's adapter field as it is at invoke time, not a value captured
 * when it was built.
 */
package app.list.category;

import kotlin.jvm.functions.Function0;

public final class ItemGetter implements Function0 {
    public final ListCategoryViewHolder viewHolder;

    public ItemGetter(ListCategoryViewHolder listCategoryViewHolder) {
        this.viewHolder = listCategoryViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.viewHolder.adapter;
    }
}
