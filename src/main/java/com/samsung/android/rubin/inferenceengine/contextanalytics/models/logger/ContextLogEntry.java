/*
 * Abstract base for timestamped entries: it keeps a time value together with a time zone ID, and a
 * setter can replace either one later.
 */
package com.samsung.android.rubin.inferenceengine.contextanalytics.models.logger;

import java.util.TimeZone;

public abstract class ContextLogEntry {

    protected long mTime;
    protected String mTimeZoneId;

    public ContextLogEntry(long inTime) {
        mTime = inTime;
        // The default zone is read once here, so a later change to the default does not touch
        // existing entries unless setTimeZoneId is called.
        mTimeZoneId = TimeZone.getDefault().getID();
    }

    public long getTime() {
        return mTime;
    }

    public String getTimeZoneId() {
        return mTimeZoneId;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setTimeZoneId(String timeZoneId) {
        mTimeZoneId = timeZoneId;
    }
}
