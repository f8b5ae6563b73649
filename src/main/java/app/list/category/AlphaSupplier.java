/*
 * Supplies the category holder's alpha on each call: 0.6 while the callback reports premium and
 * 1.0 otherwise, boxed as a Float for the Kotlin caller.
 */
package app.list.category;

import kotlin.jvm.functions.Function0;

public final class AlphaSupplier implements Function0 {
    public final ListCategoryViewHolder holder;

    public AlphaSupplier(ListCategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        float alpha;
        if (holder.callback.isPremium()) {
            alpha = 0.6F;
        } else {
            alpha = 1.0F;
        }
        return Float.valueOf(alpha);
    }
}
