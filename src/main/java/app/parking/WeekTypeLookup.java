/*
 * Looks up the chosen CommutingPatternInfo for a fixed week type in the per-day map. A missing key
 * returns null, which empties the Optional chain in getCommutingTime.
 */
package app.parking;

import app.reminder.pattern.CommutingPatternInfo;
import com.samsung.android.app.reminder.rubin.model.WeekType;

import java.util.Map;
import java.util.function.Function;

public final class WeekTypeLookup implements Function {
    public final WeekType weekType;

    public WeekTypeLookup(WeekType weekType) {
        this.weekType = weekType;
    }

    @Override // java.util.function.Function
    public final Object apply(Object x) {
        return (CommutingPatternInfo) ((Map) x).get(this.weekType);
    }
}
