/*
 * Holds one sleep pattern for a WeekType as public mutable fields: bedtime, wake-up time, a
 * confidence score and two flags. toString prints them in a fixed layout.
 */
package app.reminder.pattern;

import com.samsung.android.app.reminder.rubin.model.WeekType;

public final class SleepPatternInfo {
    public TimeOfDay2 bedtime;
    public double confidence;
    public boolean confident;
    public boolean enoughSampling;
    public WeekType weekType;
    public TimeOfDay2 wakeupTime;

    public final String toString() {
        StringBuilder sb = new StringBuilder("SleepPatternInfo{mId=");
        sb.append(0);
        sb.append(", mWeekType=");
        sb.append(this.weekType);
        sb.append(", mBedtime=");
        // bedtime and wakeupTime must be non-null here, because toString() is called on them
        // directly and throws NullPointerException on null, whereas appending the object itself
        // would print null.
        sb.append(this.bedtime.toString());
        sb.append(", mWakeupTime=");
        sb.append(this.wakeupTime.toString());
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
