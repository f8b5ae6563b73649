/*
 * A consumer that adds each condition preset's place key to a shared hash set. Duplicate keys
 * collapse into one entry, and a null key is stored as null.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.type.ConditionPreset;

import java.util.HashSet;
import java.util.function.Consumer;

public final class PlaceKeyCollector implements Consumer {
    public final HashSet keys;

    public PlaceKeyCollector(HashSet hashSet) {
        this.keys = hashSet;
    }

    @Override
    public final void accept(Object cond) {
        String placeKey = ((ConditionPreset) cond).getPlaceKey();
        this.keys.add(placeKey);
    }
}
