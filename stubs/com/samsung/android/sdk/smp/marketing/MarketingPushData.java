// Stand-in for the marketing-push (SMP) SDK's holder of a received marketing push: its mid, message type and user data (MarketingManager.handleMessage).
package com.samsung.android.sdk.smp.marketing;

public final class MarketingPushData {
    public final String mid;
    public final String msgType;
    public final String userdata;

    public MarketingPushData(String mid, String msgType, String userdata) {
        this.mid = mid;
        this.msgType = msgType;
        this.userdata = userdata;
    }
}
