/*
 * Looks up the chosen SleepPatternInfo for a fixed week type in the per-day map. A missing key
 * returns null, which empties the Optional chain in getSleepTime.
 */
package app.parking;

import app.reminder.pattern.SleepPatternInfo;
import com.samsung.android.app.reminder.rubin.model.WeekType;

import java.util.Map;
import java.util.function.Function;

public final class WeekTypePatternLookup implements Function {
    public final WeekType weekType;

    public WeekTypePatternLookup(WeekType weekType) {
        this.weekType = weekType;
    }

    @Override // java.util.function.Function
    public final Object apply(Object x) {
        return (SleepPatternInfo) ((Map) x).get(this.weekType);
    }
}
