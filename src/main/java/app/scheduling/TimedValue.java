/*
 * Immutable holder of a value, a time and a TimeUnit, with equality based on those fields. equals
 * compares value and unit through h_2.a and time with ==, hashCode mixes the same three fields,
 * and toString prints them in the form Timed[time=…, unit=…, value=…].
 */
package app.scheduling;

import java.util.concurrent.TimeUnit;

public final class TimedValue {
    public final Object value;
    public final long time;
    public final TimeUnit unit;

    public TimedValue(Object value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        io.reactivex.internal.functions.h_2.b(unit, "unit is null");
        this.unit = unit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TimedValue)) {
            return false;
        }
        TimedValue other = (TimedValue) obj;
        if (io.reactivex.internal.functions.h_2.a(this.value, other.value) && this.time == other.time
                && io.reactivex.internal.functions.h_2.a(this.unit, other.unit)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object value = this.value;
        // A null value contributes 0 to the hash.
        int hashCode = value != null ? value.hashCode() : 0;
        long time = this.time;
        // Fields combine with multiplier 31 in the order value, time, unit; value hash 0, time 1
        // and unit hash u give (0 * 31 + 1) * 31 + u = 31 + u.
        return ((((hashCode * 31) + ((int) (time ^ (time >>> 31)))) * 31) + this.unit.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Timed[time=");
        sb.append(this.time);
        sb.append(", unit=");
        sb.append(this.unit);
        sb.append(", value=");
        sb.append(this.value);
        sb.append("]");
        return sb.toString();
    }
}
