/*
 * Returns, for a given Context, the same color resource as ContextDefaultColor, boxed as an
 * Integer; other inputs throw ClassCastException.
 */
package app.autocomplete2;

import android.content.Context;

import com.samsung.android.app.reminder.R;

import java.util.function.Function;

public final class ContextDefaultColorAlt implements Function {
    public ContextDefaultColorAlt() {
    }

    @Override
    public final Object apply(Object obj) {
        return Integer.valueOf(((Context) obj).getColor(R.color.item_spinner_calendar_bullet_blue));
    }
}
