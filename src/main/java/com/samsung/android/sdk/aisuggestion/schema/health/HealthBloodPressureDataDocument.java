// Stand-in for the AI-suggestion SDK's HealthBloodPressureDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.health;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class HealthBloodPressureDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String latestBloodPressureValue;
    public String minMaxSystolic;
    public String minMaxDiastolic;
    public String bloodPressureUnit;

    public HealthBloodPressureDataDocument() {
    }

    public HealthBloodPressureDataDocument(String __namespace, String __reasonDescription, String __insightMessageTitle, String __insightMessageDescription, String __latestBloodPressureValue, String __minMaxSystolic, String __minMaxDiastolic, String __bloodPressureUnit) {
        this.namespace = __namespace;
        this.reasonDescription = __reasonDescription;
        this.insightMessageTitle = __insightMessageTitle;
        this.insightMessageDescription = __insightMessageDescription;
        this.latestBloodPressureValue = __latestBloodPressureValue;
        this.minMaxSystolic = __minMaxSystolic;
        this.minMaxDiastolic = __minMaxDiastolic;
        this.bloodPressureUnit = __bloodPressureUnit;
    }

    public String getBloodPressureUnit() {
        return bloodPressureUnit;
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

    public String getLatestBloodPressureValue() {
        return latestBloodPressureValue;
    }

    public String getMinMaxDiastolic() {
        return minMaxDiastolic;
    }

    public String getMinMaxSystolic() {
        return minMaxSystolic;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }
}
