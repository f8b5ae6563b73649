// Stand-in for the AI-suggestion SDK's SuspiciousMessageBlockReportDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.message;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class SuspiciousMessageBlockReportDataDocument extends ContextualInsightDataDocument {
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

    public Object getBuilder() {
        return Builder;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getContentCategory() {
        return contentCategory;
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

    public Object getFromDocument() {
        return fromDocument;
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

    public Object getSetPropertyLong() {
        return setPropertyLong;
    }

    public Object getSetPropertyString() {
        return setPropertyString;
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
