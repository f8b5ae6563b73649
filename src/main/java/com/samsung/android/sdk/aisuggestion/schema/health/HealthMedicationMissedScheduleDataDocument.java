// Stand-in for the AI-suggestion SDK's HealthMedicationMissedScheduleDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.health;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class HealthMedicationMissedScheduleDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public List<HealthMedicationScheduleDataDocument> missedSchedules;
    public String nMoreMedications;

    public HealthMedicationMissedScheduleDataDocument() {
    }

    public HealthMedicationMissedScheduleDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, List<HealthMedicationScheduleDataDocument> missedSchedules, String nMoreMedications) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.missedSchedules = missedSchedules;
        this.nMoreMedications = nMoreMedications;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public List<HealthMedicationScheduleDataDocument> getMissedSchedules() {
        return missedSchedules;
    }

    public String getNMoreMedications() {
        return nMoreMedications;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }
}
