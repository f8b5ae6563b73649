/*
 * Pairs a ReminderParams with a repeat rule string, serializable, with equality over both parts.
 * isEmpty treats it as empty only when every part holds its default value.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.text.TextUtils;


import java.io.Serializable;
import java.util.Objects;

public class RepeatReminderParams implements Serializable {
    private static final long serialVersionUID = 1;
    private final ReminderParams mReminderParams;
    private final String mRRule;

    public RepeatReminderParams(ReminderParams rp, String rrule) {
        this.mReminderParams = rp;
        this.mRRule = rrule;
    }

    public RepeatReminderParams getClone() {
        // The copy is shallow: the new wrapper points at the same ReminderParams instance, so
        // changing one's params changes the other's.
        return new RepeatReminderParams(this.mReminderParams, this.mRRule);
    }

    public String getRRule() {
        return this.mRRule;
    }

    public ReminderParams getReminderParams() {
        return this.mReminderParams;
    }

    public boolean isEmpty() {
        // Empty needs all four: null or empty rule, null or empty title, not all-day, and time
        // exactly 0; a set time alone makes it non-empty. A null params object throws here.
        return TextUtils.isEmpty(this.mRRule) && TextUtils.isEmpty(this.mReminderParams.getTitle()) && !this.mReminderParams.isAllDay() && this.mReminderParams.getTimeMillis() == 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("ReminderParams[").append(this.mReminderParams).append("] RRule[").append(this.mRRule).append("]").toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RepeatReminderParams rp = (RepeatReminderParams) obj;
        // Objects.equals tolerates a null params object or rule on either side.
        if (!Objects.equals(this.mReminderParams, rp.mReminderParams)) {
            return false;
        }
        return Objects.equals(this.mRRule, rp.mRRule);
    }

    @Override
    public int hashCode() {
        // Unlike equals, a null params object throws; a null rule hashes as 0. Combines as
        // params hash times 31 plus the rule hash.
        return (this.mReminderParams.hashCode() * 31) + Objects.hashCode(this.mRRule);
    }
}
