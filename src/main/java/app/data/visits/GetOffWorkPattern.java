/*
 * Holds the pattern for leaving work and arriving home, read from a Bundle: four float arrays of
 * times and their confidences, plus a list of DayOfWeekPattern objects. That list is built by
 * passing each entry of the transportation list through DayPatternMapper. The constructor throws
 * NullPointerException if any of its five keys is absent. toLocalTime turns a fractional hour into
 * a LocalTime. toString prints the arrays and then hands the builder, the list and '}' to
 * ListJoiner.join.
 */
package app.data.visits;

import android.os.Bundle;

import java.util.stream.Collectors;

import java.time.LocalTime;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.locale.ListJoiner;

public final class GetOffWorkPattern {
    public final float[] leaveWorkTime;
    public final float[] leaveWorkConfidence;
    public final float[] arriveHomeTime;
    public final float[] arriveHomeConfidence;
    public final List transportationPatterns;

    public GetOffWorkPattern(Bundle bundle) {
        this.leaveWorkTime = Objects.requireNonNull(bundle.getFloatArray("KEY_GET_OFF_WORK_LEAVE_WORK_TIME"));

        this.leaveWorkConfidence = Objects.requireNonNull(bundle.getFloatArray("KEY_GET_OFF_WORK_LEAVE_WORK_CONFIDENCE"));

        this.arriveHomeTime = Objects.requireNonNull(bundle.getFloatArray("KEY_GET_OFF_WORK_ARRIVE_HOME_TIME"));

        this.arriveHomeConfidence = Objects.requireNonNull(bundle.getFloatArray("KEY_GET_OFF_WORK_ARRIVE_HOME_CONFIDENCE"));

        // Each element of the parcelable list must be a Bundle, because DayPatternMapper casts it.
        this.transportationPatterns = (List) ((List<?>) Objects.requireNonNull(bundle.getParcelableArrayList("KEY_TRANSPORTATION_PATTERN_LIST"))).stream().map(new DayPatternMapper()).collect(Collectors.toList());
    }

    /**
     * Parts are truncated, not rounded: 17.25 gives hour 17, then 0.25 * 60 = 15 minutes and 0
     * seconds, so 17:15:00. A value of 24 or more, or a negative value, makes LocalTime.of throw
     * DateTimeException.
     */
    public static LocalTime toLocalTime(float f) {
        // Splits fractional hours into hour, minute and second.
        int[] hours = new int[3];
        for (int i = 0; i < 3; i++) {
            hours[i] = (int) f;
            // The leftover fraction is scaled by 60 so that the next pass reads the next smaller
            // unit.
            f = (f - hours[i]) * 60;
        }

        return LocalTime.of(hours[0], hours[1], hours[2]);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GetOffWorkPatternContextWrapper{");
        sb.append("mLeaveWorkTime=").append(Arrays.toString(leaveWorkTime));
        sb.append(", mLeaveWorkConf=").append(Arrays.toString(leaveWorkConfidence));
        sb.append(", mArriveHomeTime=").append(Arrays.toString(arriveHomeTime));
        sb.append(", mArriveHomeConf=").append(Arrays.toString(arriveHomeConfidence));
        sb.append(", mTransportationPatterns=");

        return ListJoiner.join(sb, transportationPatterns, '}');
    }
}
