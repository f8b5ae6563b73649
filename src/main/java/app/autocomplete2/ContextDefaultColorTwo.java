/*
 * Resolves the blue calendar bullet color from the supplied Context, like ContextDefaultColor, and
 * boxes it; non-Context input throws ClassCastException.
 */
package app.autocomplete2;

import android.content.Context;

import com.samsung.android.app.reminder.R;

import java.util.function.Function;

public final class ContextDefaultColorTwo implements Function {
    public ContextDefaultColorTwo() {
    }

    @Override
    public final Object apply(Object obj) {
        return Integer.valueOf(((Context) obj).getColor(R.color.item_spinner_calendar_bullet_blue));
    }
}
