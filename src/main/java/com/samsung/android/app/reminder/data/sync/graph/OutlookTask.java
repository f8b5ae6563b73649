/*
 * A Gson model of a to-do task: title, importance and status strings plus nested body, date-time,
 * recurrence, checklist, linked-resource and extension objects. The removed field is read from
 * either "@removed" or "removed". The date helpers turn the UTC timestamp strings into epoch
 * milliseconds and return 0 for a missing or unparsable value. completedDateTime goes through
 * OutlookTaskDateTime, which uses its own time zone field. localId has no @Expose, so it is
 * skipped when Gson uses only exposed fields.
 */
package com.samsung.android.app.reminder.data.sync.graph;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtension;
import com.samsung.android.app.reminder.data.sync.graph.linkedentities.LinkedEntity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class OutlookTask {
    public static final String IMPORTANCE_NORMAL = "normal";
    public static final String IMPORTANCE_HIGH = "high";

    public static final String STATUS_NOT_STARTED = "notStarted";
    public static final String STATUS_COMPLETE = "completed";

    @Expose
    public String id;
    @Expose
    public Boolean isReminderOn;
    @Expose
    public String title;
    @Expose
    public String importance;
    @Expose
    public String status;
    @Expose
    public String lastModifiedDateTime;

    @Expose
    @SerializedName(value = "@removed", alternate = "removed")
    public TodoRemoved removed;

    @Expose
    public OutlookTaskBody body;
    @Expose
    public OutlookTaskDateTime completedDateTime;

    @Expose
    public OutlookTaskDateTime reminderDateTime;
    @Expose
    public OutlookTaskDateTime dueDateTime;

    @Expose
    public String createdDateTime;
    @Expose
    public List<LinkedEntity> linkedResources;
    @Expose
    public List<OutlookExtension> extensions;
    @Expose
    public OutlookTaskRecurrence recurrence;
    @Expose
    public List<OutlookTaskCheckListItem> checklistItems;

    public String localId;

    public OutlookTask() {
    }

    public OutlookTask(String id) {
        this.id = id;
    }

    /**
     * Same format as the subscription; fraction digits beyond milliseconds are dropped.
     * Null or bad input yields 0.
     */
    private long getDateTimeInMillis(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            // Without this cut, SimpleDateFormat reads every fraction digit as milliseconds, so
            // ".1234567" would add 1234567 ms, more than 20 minutes. With the cut it reads ".123"
            // as 123 ms. Fractions of three or fewer digits pass unchanged.
            java.util.Date date = sdf.parse(dateTime.replaceFirst("(\\.\\d{3})\\d+", "$1"));
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public long getCompletedDateTimeInMillis() {
        // A null completedDateTime returns 0 without any parsing, the same value an unparsable one
        // gives.
        return completedDateTime == null ? 0 : completedDateTime.getDateTimeInMillis();
    }

    public long getCreatedDateTimeInMillis() {
        return getDateTimeInMillis(this.createdDateTime);
    }

    public long getLastModifiedDateTimeInMillis() {
        return getDateTimeInMillis(this.lastModifiedDateTime);
    }
}
