// Stand-in for the AI-suggestion SDK's ImminentCouponAlertDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.wallet.gift;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class ImminentCouponAlertDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String cardArtColor;
    public String cardFontColor;
    public String couponName;
    public long expireDate;
    public String detailUri;
    public String productImage;
    public String brandName;
    public String brandImage;
    public Long usedDate;
    public Long issueDate;

    public ImminentCouponAlertDataDocument() {
    }

    public ImminentCouponAlertDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String cardArtColor, String cardFontColor, String couponName, long expireDate, String detailUri, String productImage, String brandName, String brandImage, Long usedDate, Long issueDate) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.cardArtColor = cardArtColor;
        this.cardFontColor = cardFontColor;
        this.couponName = couponName;
        this.expireDate = expireDate;
        this.detailUri = detailUri;
        this.productImage = productImage;
        this.brandName = brandName;
        this.brandImage = brandImage;
        this.usedDate = usedDate;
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

    public String getCouponName() {
        return couponName;
    }

    public String getDetailUri() {
        return detailUri;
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

    public Long getIssueDate() {
        return issueDate;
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

    public Long getUsedDate() {
        return usedDate;
    }
}
