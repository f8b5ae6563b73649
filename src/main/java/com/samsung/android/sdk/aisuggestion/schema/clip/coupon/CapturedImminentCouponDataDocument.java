// Stand-in for the AI-suggestion SDK's CapturedImminentCouponDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.clip.coupon;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class CapturedImminentCouponDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String couponBrand;
    public Long expiredDate;
    public String couponOffer;
    public String couponTitle;
    public String couponCode;
    public String imageUri;

    public CapturedImminentCouponDataDocument() {
    }

    public CapturedImminentCouponDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String couponBrand, Long expiredDate, String couponOffer, String couponTitle, String couponCode, String imageUri) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.couponBrand = couponBrand;
        this.expiredDate = expiredDate;
        this.couponOffer = couponOffer;
        this.couponTitle = couponTitle;
        this.couponCode = couponCode;
        this.imageUri = imageUri;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getCouponBrand() {
        return couponBrand;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponOffer() {
        return couponOffer;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public Long getExpiredDate() {
        return expiredDate;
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
}
