// Stand-in for the AI-suggestion SDK's ReceivedGiftDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.wallet.gift;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class ReceivedGiftDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String title;
    public String linkUrl;
    public String cardArtColor;
    public String cardFontColor;
    public String brandName;
    public String brandImage;
    public String productImage;
    public long expireDate;
    public long issueDate;

    public ReceivedGiftDataDocument() {
    }

    public ReceivedGiftDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String title, String linkUrl, String cardArtColor, String cardFontColor, String brandName, String brandImage, String productImage, long expireDate, long issueDate) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.title = title;
        this.linkUrl = linkUrl;
        this.cardArtColor = cardArtColor;
        this.cardFontColor = cardFontColor;
        this.brandName = brandName;
        this.brandImage = brandImage;
        this.productImage = productImage;
        this.expireDate = expireDate;
        this.issueDate = issueDate;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCardArtColor() {
        return cardArtColor;
    }

    public String getCardFontColor() {
        return cardFontColor;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public long getIssueDate() {
        return issueDate;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public String getTitle() {
        return title;
    }
}
