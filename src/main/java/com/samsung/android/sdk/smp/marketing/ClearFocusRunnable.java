/*
 * Mutable record of a key, start and end times, and four TimeOfDay2 event sets; the start time
 * defaults to zero and sent events to null.
 */
package com.samsung.android.sdk.smp.marketing;

import device.util.TimeOfDay2;

public final class ClearFocusRunnable {
    public TimeOfDay2 clickEvents;
    public TimeOfDay2 dismissEvents;
    public long endTime;
    public TimeOfDay2 shownEvents;
    public String key;
    public long startTime = 0;
    public TimeOfDay2 sentEvents = null;
}
