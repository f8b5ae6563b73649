/*
 * Declares what a marketing intent handler provides: reacting to a received intent, sending a
 * landing for a URL, and building a landing intent, which may throw on wrong marketing data.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.sdk.smp.common.exception.InternalException;

public interface MarketingIntentHandler {
    void onIntentReceived(Intent action);

    void sendLanding(Context context, String url, Intent originalAction,
            String certificationType, boolean isPlus1day);

    Intent createLandingIntent(Context context, String url, MarketingAction action,
            Intent originalAction, boolean useAutoRedirect) throws InternalException.WrongMarketingDataException;
}
