/*
 * Function0 that returns the holder's category list field as it is at invoke time, so a list
 * assigned after construction is the one returned.
 */
package app.list.category;

import kotlin.jvm.functions.Function0;

public final class HeaderGetter implements Function0 {
    public final ListCategoryViewHolder viewHolder;

    public HeaderGetter(ListCategoryViewHolder listCategoryViewHolder) {
        this.viewHolder = listCategoryViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.viewHolder.categoryList;
    }
}
