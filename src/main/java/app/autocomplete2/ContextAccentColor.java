/*
 * Maps a Context to one fixed color resource, boxed as an Integer; a non-Context argument throws
 * ClassCastException.
 */
package app.autocomplete2;

import android.content.Context;

import com.samsung.android.app.reminder.R;

import java.util.function.Function;

public final class ContextAccentColor implements Function {
    public ContextAccentColor() {
    }

    @Override
    public final Object apply(Object obj) {
        return Integer.valueOf(((Context) obj).getColor(R.color.item_spinner_mylists_bullet_red));
    }
}
