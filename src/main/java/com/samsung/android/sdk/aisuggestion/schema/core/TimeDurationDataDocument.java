// Stand-in for the AI-suggestion SDK's TimeDurationDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.core;

public class TimeDurationDataDocument {
    public String namespace;
    public String id;
    public long startTimeMillis;
    public long endTimMillis;
    public String dailyTime;

    public TimeDurationDataDocument() {
    }

    public TimeDurationDataDocument(String namespace, String id, long startTimeMillis, long endTimMillis, String dailyTime) {
        this.namespace = namespace;
        this.id = id;
        this.startTimeMillis = startTimeMillis;
        this.endTimMillis = endTimMillis;
        this.dailyTime = dailyTime;
    }

    public String getDailyTime() {
        return dailyTime;
    }

    public long getEndTimMillis() {
        return endTimMillis;
    }

    public String getId() {
        return id;
    }

    public String getNamespace() {
        return namespace;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }
}
