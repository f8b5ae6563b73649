// Stand-in for the AI-suggestion SDK's CapturedImminentCouponDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.clip.coupon;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class CapturedImminentCouponDataDocument extends ContextualInsightDataDocument {
    public String couponBrand;
    public Long expiredDate;
    public String couponOffer;
    public String couponTitle;
    public String couponCode;
    public String arg9;

    public CapturedImminentCouponDataDocument() {
    }

    public CapturedImminentCouponDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String couponBrand, Long expiredDate, String couponOffer, String couponTitle, String couponCode, String arg9) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.couponBrand = couponBrand;
        this.expiredDate = expiredDate;
        this.couponOffer = couponOffer;
        this.couponTitle = couponTitle;
        this.couponCode = couponCode;
        this.arg9 = arg9;
    }
}
