/*
 * Maps a Context to the fixed blue calendar bullet color, boxed as an Integer; a non-Context
 * argument throws ClassCastException.
 */
package app.autocomplete2;

import android.content.Context;

import com.samsung.android.app.reminder.R;

import java.util.function.Function;

public final class ContextDefaultColor implements Function {
    public ContextDefaultColor() {
    }

    @Override
    public final Object apply(Object obj) {
        return Integer.valueOf(((Context) obj).getColor(R.color.item_spinner_calendar_bullet_blue));
    }
}
