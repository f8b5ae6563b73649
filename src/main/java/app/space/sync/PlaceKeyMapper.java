/*
 * Maps a condition preset to its place key; any other input type throws ClassCastException.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.type.ConditionPreset;

import java.util.function.Function;

public final class PlaceKeyMapper implements Function {
    @Override
    public final Object apply(Object item) {
        return ((ConditionPreset) item).getPlaceKey();
    }
}
