/*
 * Forwards each key/value pair it is given (for example by Map.forEach) to
 * PushDataPreference.collectKeyIfNotIn, together with the two lists fixed at construction.
 */
package app.push3;

import com.samsung.android.app.reminder.data.sync.push.PushDataPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public final class PreferenceBiConsumer implements BiConsumer
{
    public final List list;
    public final ArrayList resultList;

    public PreferenceBiConsumer(ArrayList arrayList, List list)
    {
        this.list = list;
        this.resultList = arrayList;
    }

    @Override
    public final void accept(Object key, Object value)
    {
        // The key is cast to String, so a non-String key throws ClassCastException before the call
        // is made.
        PushDataPreference.collectKeyIfNotIn(this.list, this.resultList, (String) key, value);
    }
}
