// Stand-in for the AI-suggestion SDK's SleepingEnvironmentReportDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class SleepingEnvironmentReportDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String scenario;
    public String locationName;
    public List<IoTEnvFactorDataDocument> envFactors;

    public SleepingEnvironmentReportDataDocument() {
    }

    public SleepingEnvironmentReportDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String scenario, String locationName, List arrayList) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.scenario = scenario;
        this.locationName = locationName;
        this.envFactors = arrayList;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public List<IoTEnvFactorDataDocument> getEnvFactors() {
        return envFactors;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public String getScenario() {
        return scenario;
    }
}
