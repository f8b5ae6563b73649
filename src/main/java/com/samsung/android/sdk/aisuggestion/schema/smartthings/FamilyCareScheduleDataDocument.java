// Stand-in for the AI-suggestion SDK's FamilyCareScheduleDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class FamilyCareScheduleDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public PotentialActionDataDocument Builder;
    public Object setPropertyLong;
    public String reasonDescription;
    public Object setPropertyString;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public Object setPropertyDocument;
    public Object fromDocumentClass;
    public String title;
    public List<StFamilyCareScheduleDataDocument> schedules;
    public PotentialActionDataDocument runAction;

    public FamilyCareScheduleDataDocument() {
    }

    public FamilyCareScheduleDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String title, List<StFamilyCareScheduleDataDocument> schedules, PotentialActionDataDocument arg6) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.title = title;
        this.schedules = schedules;
        this.Builder = arg6;
        this.runAction = arg6;
    }

    public PotentialActionDataDocument getBuilder() {
        return Builder;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public Object getFromDocumentClass() {
        return fromDocumentClass;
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

    public PotentialActionDataDocument getRunAction() {
        return runAction;
    }

    public List<StFamilyCareScheduleDataDocument> getSchedules() {
        return schedules;
    }

    public Object getSetPropertyDocument() {
        return setPropertyDocument;
    }

    public Object getSetPropertyLong() {
        return setPropertyLong;
    }

    public Object getSetPropertyString() {
        return setPropertyString;
    }

    public String getTitle() {
        return title;
    }
}
