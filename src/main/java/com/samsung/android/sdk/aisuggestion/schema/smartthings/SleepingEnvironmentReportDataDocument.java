// Stand-in for the AI-suggestion SDK's SleepingEnvironmentReportDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class SleepingEnvironmentReportDataDocument extends ContextualInsightDataDocument {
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

    public List<IoTEnvFactorDataDocument> getEnvFactors() {
        return envFactors;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getScenario() {
        return scenario;
    }
}
