// Stand-in for the AI-suggestion SDK's HealthMindfulnessSuggestionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.health;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class HealthMindfulnessSuggestionDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String trackerName;
    public String moodText;
    public String moodBgColor;
    public PotentialActionDataDocument moodAction;
    public ImageResourceDataDocument moodIcon;
    public String breatheText;
    public String breatheBgColor;
    public PotentialActionDataDocument breatheAction;
    public ImageResourceDataDocument breatheIcon;
    public boolean meditationSupported;
    public String meditationText;
    public String meditationBgColor;
    public PotentialActionDataDocument meditationAction;
    public ImageResourceDataDocument meditationIcon;

    public HealthMindfulnessSuggestionDataDocument() {
    }

    public HealthMindfulnessSuggestionDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String trackerName, String moodText, String moodBgColor, PotentialActionDataDocument moodAction, ImageResourceDataDocument moodIcon, String breatheText, String breatheBgColor, PotentialActionDataDocument breatheAction, ImageResourceDataDocument breatheIcon, boolean isMeditationSupported, String meditationText, String meditationBgColor, PotentialActionDataDocument meditationAction, ImageResourceDataDocument meditationIcon) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.trackerName = trackerName;
        this.moodText = moodText;
        this.moodBgColor = moodBgColor;
        this.moodAction = moodAction;
        this.moodIcon = moodIcon;
        this.breatheText = breatheText;
        this.breatheBgColor = breatheBgColor;
        this.breatheAction = breatheAction;
        this.breatheIcon = breatheIcon;
        this.meditationSupported = isMeditationSupported;
        this.meditationText = meditationText;
        this.meditationBgColor = meditationBgColor;
        this.meditationAction = meditationAction;
        this.meditationIcon = meditationIcon;
    }

    public PotentialActionDataDocument getBreatheAction() {
        return breatheAction;
    }

    public String getBreatheBgColor() {
        return breatheBgColor;
    }

    public ImageResourceDataDocument getBreatheIcon() {
        return breatheIcon;
    }

    public String getBreatheText() {
        return breatheText;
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

    public PotentialActionDataDocument getMeditationAction() {
        return meditationAction;
    }

    public String getMeditationBgColor() {
        return meditationBgColor;
    }

    public ImageResourceDataDocument getMeditationIcon() {
        return meditationIcon;
    }

    public boolean getMeditationSupported() {
        return meditationSupported;
    }

    public String getMeditationText() {
        return meditationText;
    }

    public PotentialActionDataDocument getMoodAction() {
        return moodAction;
    }

    public String getMoodBgColor() {
        return moodBgColor;
    }

    public ImageResourceDataDocument getMoodIcon() {
        return moodIcon;
    }

    public String getMoodText() {
        return moodText;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public String getTrackerName() {
        return trackerName;
    }

    public boolean isMeditationSupported() {
        return meditationSupported;
    }
}
