/*
 * Holds the pattern for leaving home and arriving at work, read from a Bundle: four float arrays
 * of times and confidences, plus a DayOfWeekPattern list mapped from the transportation entries
 * through DayPatternMapper. A missing key for any of the five values makes the constructor throw
 * NullPointerException. toLocalTime converts a fractional hour to a LocalTime. toString writes
 * every field and finishes through ListJoiner.join with '}'.
 */
package app.data.visits;

import android.os.Bundle;

import java.util.stream.Collectors;

import java.time.LocalTime;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.locale.ListJoiner;

public final class GoToWorkPattern {
    public final float[] leaveHomeTime;
    public final float[] leaveHomeConfidence;
    public final float[] arriveWorkTime;
    public final float[] arriveWorkConfidence;
    public final List transportationPatterns;

    public GoToWorkPattern(Bundle bundle) {
        this.leaveHomeTime = Objects.requireNonNull(bundle.getFloatArray("KEY_GO_TO_WORK_LEAVE_HOME_TIME"));

        this.leaveHomeConfidence = Objects.requireNonNull(bundle.getFloatArray("KEY_GO_TO_WORK_LEAVE_HOME_CONFIDENCE"));

        this.arriveWorkTime = Objects.requireNonNull(bundle.getFloatArray("KEY_GO_TO_WORK_ARRIVE_WORK_TIME"));

        this.arriveWorkConfidence = Objects.requireNonNull(bundle.getFloatArray("KEY_GO_TO_WORK_ARRIVE_WORK_CONFIDENCE"));

        // The list elements must be Bundles, since DayPatternMapper casts each one.
        this.transportationPatterns = (List) ((List<?>) Objects.requireNonNull(bundle.getParcelableArrayList("KEY_TRANSPORTATION_PATTERN_LIST"))).stream().map(new DayPatternMapper()).collect(Collectors.toList());
    }

    /**
     * The value is truncated at each step: 7.5 gives hour 7, then 0.5 * 60 = 30 minutes and 0
     * seconds, so 07:30:00. Values outside 0 up to but not including 24 make LocalTime.of throw
     * DateTimeException.
     */
    public static LocalTime toLocalTime(float f) {
        // Splits fractional hours into hour, minute and second.
        int[] hours = new int[3];
        for (int i = 0; i < 3; i++) {
            hours[i] = (int) f;
            // The fractional part times 60 becomes the input for the next unit.
            f = (f - hours[i]) * 60;
        }
        return LocalTime.of(hours[0], hours[1], hours[2]);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GoToWorkPatternContextWrapper{");
        sb.append("mLeaveHomeTime=").append(Arrays.toString(leaveHomeTime));
        sb.append(", mLeaveHomeConf=").append(Arrays.toString(leaveHomeConfidence));
        sb.append(", mArriveWorkTime=").append(Arrays.toString(arriveWorkTime));
        sb.append(", mArriveWorkConf=").append(Arrays.toString(arriveWorkConfidence));
        sb.append(", mTransportationPatterns=");

        return ListJoiner.join(sb, transportationPatterns, '}');
    }
}
