// Stand-in for the AI-suggestion SDK's CouponDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.core;

public class CouponDataDocument {
    public String namespace;
    public String id;
    public String couponName;
    public String brandName;
    public long expiredDate;
    public String couponCode;

    public CouponDataDocument() {
    }

    public CouponDataDocument(String namespace, String id, String couponName, String brandName, long expiredDate, String couponCode) {
        this.namespace = namespace;
        this.id = id;
        this.couponName = couponName;
        this.brandName = brandName;
        this.expiredDate = expiredDate;
        this.couponCode = couponCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public long getExpiredDate() {
        return expiredDate;
    }

    public String getId() {
        return id;
    }

    public String getNamespace() {
        return namespace;
    }
}
