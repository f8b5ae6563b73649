// Stand-in for the AI-suggestion SDK's EventDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.core;

public class EventDataDocument {
    public String namespace;
    public String id;
    public String title;
    public String location;
    public String startDate;
    public String startTime;
    public String endDate;
    public String endTime;

    public EventDataDocument() {
    }

    public EventDataDocument(String namespace, String id, String title, String location, String startDate, String startTime, String endDate, String endTime) {
        this.namespace = namespace;
        this.id = id;
        this.title = title;
        this.location = location;
        this.startDate = startDate;
        this.startTime = startTime;
        this.endDate = endDate;
        this.endTime = endTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }
}
