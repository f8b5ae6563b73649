/*
 * Holds one commuting pattern for a WeekType as public mutable fields with no checks: work-in and
 * work-out times, a confidence score and two flags. toString prints them in a fixed debug layout.
 */
package app.reminder.pattern;

import com.samsung.android.app.reminder.rubin.model.WeekType;

public final class CommutingPatternInfo {
    public double confidence;
    public boolean confident;
    public boolean enoughSampling;
    public WeekType weekType;
    public TimeOfDay2 workInTime;
    public TimeOfDay2 workOutTime;

    public final String toString() {
        StringBuilder sb = new StringBuilder("CommutingPatternInfo{mId=");
        // mId always prints as 0, since no field holds an id.
        sb.append(0);
        sb.append(", mWeekType=");
        sb.append(this.weekType);
        sb.append(", mWorkInTime=");
        sb.append(this.workInTime);
        sb.append(", mWorkOutTime=");
        sb.append(this.workOutTime);
        sb.append(", mWorkInTimeSd=");
        // Both Sd entries always print -1.0, because no fields hold them.
        sb.append(-1.0d);
        sb.append(", mWorkOutTimeSd=");
        sb.append(-1.0d);
        sb.append(", mConfidence=");
        sb.append(this.confidence);
        sb.append(", mIsConfident=");
        sb.append(this.confident);
        sb.append(", mIsEnoughSampling=");
        sb.append(this.enoughSampling);
        sb.append('}');
        return sb.toString();
    }
}
