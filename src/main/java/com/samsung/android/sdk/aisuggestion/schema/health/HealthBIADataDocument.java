// Stand-in for the AI-suggestion SDK's HealthBIADataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.health;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class HealthBIADataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public Object Builder;
    public Object setPropertyLong;
    public String reasonDescription;
    public Object setPropertyString;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public Object setPropertyDocument;
    public Object fromDocument;
    public Object setPropertyDouble;
    public double weight;
    public String unit;
    public double difference;
    public ImageResourceDataDocument indicatorIcon;
    public ImageResourceDataDocument barChar;
    public ImageResourceDataDocument trendsChart;

    public HealthBIADataDocument() {
    }

    public HealthBIADataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, double weight, String unit, double difference, ImageResourceDataDocument indicatorIcon, ImageResourceDataDocument barChar, ImageResourceDataDocument trendsChart) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.weight = weight;
        this.unit = unit;
        this.difference = difference;
        this.indicatorIcon = indicatorIcon;
        this.barChar = barChar;
        this.trendsChart = trendsChart;
    }

    public ImageResourceDataDocument getBarChar() {
        return barChar;
    }

    public Object getBuilder() {
        return Builder;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public double getDifference() {
        return difference;
    }

    public Object getFromDocument() {
        return fromDocument;
    }

    public ImageResourceDataDocument getIndicatorIcon() {
        return indicatorIcon;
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

    public Object getSetPropertyDocument() {
        return setPropertyDocument;
    }

    public Object getSetPropertyDouble() {
        return setPropertyDouble;
    }

    public Object getSetPropertyLong() {
        return setPropertyLong;
    }

    public Object getSetPropertyString() {
        return setPropertyString;
    }

    public ImageResourceDataDocument getTrendsChart() {
        return trendsChart;
    }

    public String getUnit() {
        return unit;
    }

    public double getWeight() {
        return weight;
    }
}
