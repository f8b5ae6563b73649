/*
 * Binds a Period to a recurrence rule string and compares both by value. getClone builds a new
 * wrapper around the same Period reference, so the clone and the original share that Period.
 */
package com.samsung.android.libcalendar.common.purejava.time;

import java.io.Serializable;
import java.util.Objects;

public class RepeatPeriod implements Serializable {
    private final Period mPeriod;
    private final String mRRule;

    public RepeatPeriod(Period period, String rRule) {
        mPeriod = period;
        mRRule = rRule;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        RepeatPeriod that = (RepeatPeriod) other;
        return Objects.equals(this.mPeriod, that.mPeriod) && Objects.equals(this.mRRule, that.mRRule);
    }

    public RepeatPeriod getClone() {
        return new RepeatPeriod(mPeriod, mRRule);
    }

    public Period getPeriod() {
        return mPeriod;
    }

    public String getRRule() {
        return mRRule;
    }

    @Override
    public int hashCode() {
        // Both fields must be non-null here, since hashCode is called on each one directly. The
        // result is period hash * 31 + rule hash.
        return this.mPeriod.hashCode() * 31 + this.mRRule.hashCode();
    }

    @Override
    public String toString() {
        return "Period[" + mPeriod + "] RRule[" + mRRule + "]";
    }
}
