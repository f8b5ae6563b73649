// Stand-in for the AI-suggestion SDK's SuspiciousMessageBlockReportDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.message;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class SuspiciousMessageBlockReportDataDocument extends ContextualInsightDataDocument {
    public String cardTitle;
    public long countMaliciousMessages;
    public long countMessagesBlockedByAi;
    public long countMessagesBlockedByMe;
    public String textMaliciousMessages;
    public String textMessagesBlockedByAi;
    public String textMessagesBlockedByMe;
    public String textCountMaliciousMessages;
    public String textCountMessagesBlockedByAi;
    public String textCountMessagesBlockedByMe;

    public SuspiciousMessageBlockReportDataDocument() {
    }

    public SuspiciousMessageBlockReportDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String cardTitle, long countMaliciousMessages, long countMessagesBlockedByAi, long countMessagesBlockedByMe, String textMaliciousMessages, String textMessagesBlockedByAi, String textMessagesBlockedByMe, String textCountMaliciousMessages, String textCountMessagesBlockedByAi, String textCountMessagesBlockedByMe) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.cardTitle = cardTitle;
        this.countMaliciousMessages = countMaliciousMessages;
        this.countMessagesBlockedByAi = countMessagesBlockedByAi;
        this.countMessagesBlockedByMe = countMessagesBlockedByMe;
        this.textMaliciousMessages = textMaliciousMessages;
        this.textMessagesBlockedByAi = textMessagesBlockedByAi;
        this.textMessagesBlockedByMe = textMessagesBlockedByMe;
        this.textCountMaliciousMessages = textCountMaliciousMessages;
        this.textCountMessagesBlockedByAi = textCountMessagesBlockedByAi;
        this.textCountMessagesBlockedByMe = textCountMessagesBlockedByMe;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public long getCountMaliciousMessages() {
        return countMaliciousMessages;
    }

    public long getCountMessagesBlockedByAi() {
        return countMessagesBlockedByAi;
    }

    public long getCountMessagesBlockedByMe() {
        return countMessagesBlockedByMe;
    }

    public String getTextCountMaliciousMessages() {
        return textCountMaliciousMessages;
    }

    public String getTextCountMessagesBlockedByAi() {
        return textCountMessagesBlockedByAi;
    }

    public String getTextCountMessagesBlockedByMe() {
        return textCountMessagesBlockedByMe;
    }

    public String getTextMaliciousMessages() {
        return textMaliciousMessages;
    }

    public String getTextMessagesBlockedByAi() {
        return textMessagesBlockedByAi;
    }

    public String getTextMessagesBlockedByMe() {
        return textMessagesBlockedByMe;
    }
}
