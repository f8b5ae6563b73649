// Stand-in for the AI-suggestion SDK's ReminderCardRoutineDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.routines;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class ReminderCardRoutineDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public ImageResourceDataDocument icon;
    public String title;
    public String description;
    public String timeDescription;
    public Long time;
    public long routineUuid;
    public ImageResourceDataDocument imageDescription;
    public List<PotentialActionDataDocument> actions;

    public ReminderCardRoutineDataDocument() {
    }

    public ReminderCardRoutineDataDocument(String namespace, String reasondata_reasonDescription, String insightMessageTitle, String insightMessageDescription, ImageResourceDataDocument nudgeroutinesuggestiondata_nudgeRoutineIcon, String routinecarddata_title, String routinedata_description, String timecarddata_timeDescription, Long timecarddata_time, long resourcereferencerecord_routineUuid, ImageResourceDataDocument routinecarddata_imageDescription, List<PotentialActionDataDocument> routinecarddata_actions) {
        this.namespace = namespace;
        this.reasonDescription = reasondata_reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.icon = nudgeroutinesuggestiondata_nudgeRoutineIcon;
        this.title = routinecarddata_title;
        this.description = routinedata_description;
        this.timeDescription = timecarddata_timeDescription;
        this.time = timecarddata_time;
        this.routineUuid = resourcereferencerecord_routineUuid;
        this.imageDescription = routinecarddata_imageDescription;
        this.actions = routinecarddata_actions;
    }

    public List<PotentialActionDataDocument> getActions() {
        return actions;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getDescription() {
        return description;
    }

    public ImageResourceDataDocument getIcon() {
        return icon;
    }

    public ImageResourceDataDocument getImageDescription() {
        return imageDescription;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public long getRoutineUuid() {
        return routineUuid;
    }

    public Long getTime() {
        return time;
    }

    public String getTimeDescription() {
        return timeDescription;
    }

    public String getTitle() {
        return title;
    }
}
