// Stand-in for the AI-suggestion SDK's FamilyCareScheduleDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class FamilyCareScheduleDataDocument extends ContextualInsightDataDocument {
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
        this.runAction = arg6;
    }

    public PotentialActionDataDocument getRunAction() {
        return runAction;
    }

    public List<StFamilyCareScheduleDataDocument> getSchedules() {
        return schedules;
    }

    public String getTitle() {
        return title;
    }
}
