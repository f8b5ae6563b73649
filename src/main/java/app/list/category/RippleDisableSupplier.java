/*
 * Turns off the ripple on the category shrink button by writing false to its stored boolean
 * preference, logging an error when the holder's view has no context. It returns Unit so Kotlin
 * callers can use it as a function.
 */
package app.list.category;

import android.content.Context;

import app.log2.AppLogger;
import app.sync.GarroVoUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class RippleDisableSupplier implements Function0 {
    public final ListCategoryViewHolder holder;
    public RippleDisableSupplier(ListCategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        Context context= holder.itemView.getContext();
        // Without a context the preference cannot be written, so the ripple setting stays
        // unchanged.
        if (context == null) {
            AppLogger.logError("BaseListUtils", "cannot disable category shrink button ripple");
        } else {
            GarroVoUtils.setBooleanPreference(context, "preferences_can_show_ripple_category_shrink_button_value", false);
        }
        return Unit.INSTANCE;
    }
}
