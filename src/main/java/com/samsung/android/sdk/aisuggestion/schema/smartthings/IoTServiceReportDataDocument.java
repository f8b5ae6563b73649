// Stand-in for the AI-suggestion SDK's IoTServiceReportDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class IoTServiceReportDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public ImageResourceDataDocument serviceIcon;
    public String reportTitle;
    public String reportDescription;
    public PotentialActionDataDocument runAction;

    public IoTServiceReportDataDocument() {
    }

    public IoTServiceReportDataDocument(String _namespace, String _reasonDescription, String _insightMessageTitle, String _insightMessageDescription, ImageResourceDataDocument _serviceIcon, String _reportTitle, String _reportDescription, PotentialActionDataDocument _runAction) {
        this.namespace = _namespace;
        this.reasonDescription = _reasonDescription;
        this.insightMessageTitle = _insightMessageTitle;
        this.insightMessageDescription = _insightMessageDescription;
        this.serviceIcon = _serviceIcon;
        this.reportTitle = _reportTitle;
        this.reportDescription = _reportDescription;
        this.runAction = _runAction;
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

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public String getReportDescription() {
        return reportDescription;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public PotentialActionDataDocument getRunAction() {
        return runAction;
    }

    public ImageResourceDataDocument getServiceIcon() {
        return serviceIcon;
    }
}
