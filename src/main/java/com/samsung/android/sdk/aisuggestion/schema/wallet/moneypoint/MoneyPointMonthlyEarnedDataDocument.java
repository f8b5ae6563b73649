// Stand-in for the AI-suggestion SDK's MoneyPointMonthlyEarnedDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.wallet.moneypoint;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class MoneyPointMonthlyEarnedDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String recommendImageEmoji;
    public String currencyCode;
    public String earnedPoint;
    public String earnedDescription;
    public String categoryMap;
    public String firstButtonText;
    public PotentialActionDataDocument firstButtonAction;
    public Long issueDate;

    public MoneyPointMonthlyEarnedDataDocument() {
    }

    public MoneyPointMonthlyEarnedDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, PotentialActionDataDocument tapAction, String recommendImageEmoji, String currencyCode, String earnedPoint, String earnedDescription, String categoryMap, String firstButtonText, PotentialActionDataDocument firstButtonAction, Long issueDate) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.tapAction = tapAction;
        this.recommendImageEmoji = recommendImageEmoji;
        this.currencyCode = currencyCode;
        this.earnedPoint = earnedPoint;
        this.earnedDescription = earnedDescription;
        this.categoryMap = categoryMap;
        this.firstButtonText = firstButtonText;
        this.firstButtonAction = firstButtonAction;
        this.issueDate = issueDate;
    }

    public String getCategoryMap() {
        return categoryMap;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getEarnedDescription() {
        return earnedDescription;
    }

    public String getEarnedPoint() {
        return earnedPoint;
    }

    public PotentialActionDataDocument getFirstButtonAction() {
        return firstButtonAction;
    }

    public String getFirstButtonText() {
        return firstButtonText;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public Long getIssueDate() {
        return issueDate;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public String getRecommendImageEmoji() {
        return recommendImageEmoji;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }
}
