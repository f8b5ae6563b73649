// Stand-in for the AI-suggestion SDK's BlockMessageReportDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.firewall;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class BlockMessageReportDataDocument extends ContextualInsightDataDocument {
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
    public long countMessagesBlockedBySpam;
    public long countNonContactMessages;
    public long countMessagesBlockedByPhrase;
    public long countMessagesBlockedByBlockList;
    public long countMessagesBlockedByAreaBlock;
    public String textMessagesBlockedBySpam;
    public String textNonContactMessages;
    public String textMessagesBlockedByPhrase;
    public String textMessagesBlockedByBlockList;
    public String textMessagesBlockedByAreaBlock;
    public String textCountMessagesBlockedBySpam;
    public String textCountNonContactMessages;
    public String textCountMessagesBlockedByPhrase;
    public String textCountMessagesBlockedByBlockList;
    public String textCountMessagesBlockedByAreaBlock;

    public BlockMessageReportDataDocument() {
    }

    public BlockMessageReportDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String cardTitle, long countMessagesBlockedBySpam, long countNonContactMessages, long countMessagesBlockedByPhrase, long countMessagesBlockedByBlockList, long countMessagesBlockedByAreaBlock, String textMessagesBlockedBySpam, String textNonContactMessages, String textMessagesBlockedByPhrase, String textMessagesBlockedByBlockList, String textMessagesBlockedByAreaBlock, String textCountMessagesBlockedBySpam, String textCountNonContactMessages, String textCountMessagesBlockedByPhrase, String textCountMessagesBlockedByBlockList, String textCountMessagesBlockedByAreaBlock) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.cardTitle = cardTitle;
        this.countMessagesBlockedBySpam = countMessagesBlockedBySpam;
        this.countNonContactMessages = countNonContactMessages;
        this.countMessagesBlockedByPhrase = countMessagesBlockedByPhrase;
        this.countMessagesBlockedByBlockList = countMessagesBlockedByBlockList;
        this.countMessagesBlockedByAreaBlock = countMessagesBlockedByAreaBlock;
        this.textMessagesBlockedBySpam = textMessagesBlockedBySpam;
        this.textNonContactMessages = textNonContactMessages;
        this.textMessagesBlockedByPhrase = textMessagesBlockedByPhrase;
        this.textMessagesBlockedByBlockList = textMessagesBlockedByBlockList;
        this.textMessagesBlockedByAreaBlock = textMessagesBlockedByAreaBlock;
        this.textCountMessagesBlockedBySpam = textCountMessagesBlockedBySpam;
        this.textCountNonContactMessages = textCountNonContactMessages;
        this.textCountMessagesBlockedByPhrase = textCountMessagesBlockedByPhrase;
        this.textCountMessagesBlockedByBlockList = textCountMessagesBlockedByBlockList;
        this.textCountMessagesBlockedByAreaBlock = textCountMessagesBlockedByAreaBlock;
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

    public long getCountMessagesBlockedByAreaBlock() {
        return countMessagesBlockedByAreaBlock;
    }

    public long getCountMessagesBlockedByBlockList() {
        return countMessagesBlockedByBlockList;
    }

    public long getCountMessagesBlockedByPhrase() {
        return countMessagesBlockedByPhrase;
    }

    public long getCountMessagesBlockedBySpam() {
        return countMessagesBlockedBySpam;
    }

    public long getCountNonContactMessages() {
        return countNonContactMessages;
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

    public String getTextCountMessagesBlockedByAreaBlock() {
        return textCountMessagesBlockedByAreaBlock;
    }

    public String getTextCountMessagesBlockedByBlockList() {
        return textCountMessagesBlockedByBlockList;
    }

    public String getTextCountMessagesBlockedByPhrase() {
        return textCountMessagesBlockedByPhrase;
    }

    public String getTextCountMessagesBlockedBySpam() {
        return textCountMessagesBlockedBySpam;
    }

    public String getTextCountNonContactMessages() {
        return textCountNonContactMessages;
    }

    public String getTextMessagesBlockedByAreaBlock() {
        return textMessagesBlockedByAreaBlock;
    }

    public String getTextMessagesBlockedByBlockList() {
        return textMessagesBlockedByBlockList;
    }

    public String getTextMessagesBlockedByPhrase() {
        return textMessagesBlockedByPhrase;
    }

    public String getTextMessagesBlockedBySpam() {
        return textMessagesBlockedBySpam;
    }

    public String getTextNonContactMessages() {
        return textNonContactMessages;
    }
}
