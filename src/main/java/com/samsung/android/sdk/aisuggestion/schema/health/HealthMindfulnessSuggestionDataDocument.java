// Stand-in for the AI-suggestion SDK's HealthMindfulnessSuggestionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.health;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class HealthMindfulnessSuggestionDataDocument extends ContextualInsightDataDocument {
    public String trackerName;
    public String moodText;
    public String moodBgColor;
    public PotentialActionDataDocument moodAction;
    public ImageResourceDataDocument moodIcon;
    public String breatheText;
    public String breatheBgColor;
    public PotentialActionDataDocument breatheAction;
    public ImageResourceDataDocument breatheIcon;
    public boolean isMeditationSupported;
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
        this.isMeditationSupported = isMeditationSupported;
        this.meditationText = meditationText;
        this.meditationBgColor = meditationBgColor;
        this.meditationAction = meditationAction;
        this.meditationIcon = meditationIcon;
    }
}
