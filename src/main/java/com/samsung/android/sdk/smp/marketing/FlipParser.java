/*
 * Fills a NotificationMarketing message for flip-style notifications in three passes.
 * applyUserData reads the feed and event types from the payload and the flip periods and
 * animations from the user data. parseContents reads the ticker, the text fields, the click
 * actions and the buttons from a JSON resource, and finishLoad reads image values from the
 * message's image directory. The other two passes use feedType and eventType as 1-based row
 * indexes into per-type field tables, so they depend on applyUserData running first. Bad or
 * missing data mostly ends as WrongMarketingDataException.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.text.TextUtils;

import app.glance.widget.FieldElement;
import com.samsung.android.sdk.smp.common.util.SmpLog;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import constants.ChannelValidator;
import constants.DefaultTimes;
import device.util.AnalyticsLogger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlipParser extends MarketingParser {
    /**
     * Reads one image value by key str2 from directory str and stores it on the message. Flip keys
     * collect a numbered series into a list, icons are optional, bigPicture and banner are
     * required, and any other key is read and then dropped.
     */
    public static void loadImages(String str, NotificationMarketing notificationMarketing, String str2) throws InternalException.InvalidArgumentException, InternalException.WrongMarketingDataException {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            throw new InternalException.InvalidArgumentException();
        }
        if ("flip_f".equals(str2) || "flip_e".equals(str2)) {
            // Flip images are numbered from 1; at least the first one must exist
            for (int i = 1; i <= 10; i++) {
                // The key is the prefix plus the index. For example, if flip_f1 and flip_f2 give
                // values and flip_f3 gives null, the feed list gains two paths and the method
                // returns at i == 3; at most ten values are read per prefix.
                String strReadValue = AnalyticsLogger.readValue(str, str2 + i, DefaultTimes.defaultLocale);
                if (strReadValue == null) {
                    if (i == 1) {
                        throw new InternalException.WrongMarketingDataException();
                    }
                    return;
                }
                if ("flip_f".equals(str2)) {
                    notificationMarketing.feedFlipPaths.add(strReadValue);
                } else {
                    notificationMarketing.eventFlipPaths.add(strReadValue);
                }
            }
            return;
        }
        String strReadValue2 = AnalyticsLogger.readValue(str, str2, DefaultTimes.defaultLocale);
        // The icons are assigned before the null check below, so a missing icon is stored as null
        // instead of failing the load.
        if ("largeIcon".equals(str2)) {
            notificationMarketing.largeIcon = strReadValue2;
            return;
        }
        if ("smallIcon".equals(str2)) {
            notificationMarketing.smallIcon = strReadValue2;
            return;
        }
        // Only bigPicture, banner and unlisted keys reach this check, so a missing value for them
        // fails the load, while an unlisted key that has a value is ignored.
        if (strReadValue2 == null) {
            throw new InternalException.WrongMarketingDataException();
        }
        if ("bigPicture".equals(str2)) {
            notificationMarketing.bigPicture = strReadValue2;
        } else if ("banner".equals(str2)) {
            notificationMarketing.banner = strReadValue2;
        }
    }

    /**
     * Copies one text field named str through markBidi. contentTitle and contentText use
     * getString, so an absent key throws JSONException; subContentText uses optString with a null
     * fallback; any other name is ignored.
     */
    public static void parseText(NotificationMarketing notificationMarketing, JSONObject jSONObject, String str) throws InternalException.InvalidArgumentException, JSONException {
        if (jSONObject == null || TextUtils.isEmpty(str)) {
            throw new InternalException.InvalidArgumentException();
        }
        switch (str) {
            case "contentTitle":
                notificationMarketing.contentTitle = MarketingParser.markBidi(jSONObject.getString(str), false);
                return;
            case "contentText":
                notificationMarketing.contentText = MarketingParser.markBidi(jSONObject.getString(str), false);
                return;
            case "subContentText":
                notificationMarketing.subContentText = MarketingParser.markBidi(jSONObject.optString(str, null), false);
                return;
            default:
                return;
        }
    }

    @Override
    public final void finishLoad(Context context, MarketingMessage marketingMessage) throws InternalException.InvalidArgumentException, InternalException.WrongMarketingDataException {
        if (context == null) {
            throw new InternalException.InvalidArgumentException();
        }
        String imageDirectory = FieldElement.getImageDirectory(context, marketingMessage.messageId);
        NotificationMarketing notificationMarketing = (NotificationMarketing) marketingMessage;
        // Image keys come from the feed row and then the event row; the types are 1-based, so a
        // feed type of 3 selects row 2 of the feed table.
        int i = notificationMarketing.feedType - 1;
        int i2 = notificationMarketing.eventType - 1;
        for (int i3 = 0; i3 < ChannelValidator.feedImageFields[i].length; i3++) {
            loadImages(imageDirectory, notificationMarketing, ChannelValidator.feedImageFields[i][i3]);
        }
        for (int i4 = 0; i4 < ChannelValidator.eventImageFields[i2].length; i4++) {
            loadImages(imageDirectory, notificationMarketing, ChannelValidator.eventImageFields[i2][i4]);
        }
    }

    @Override
    public final void parseContents(Context context, MarketingMessage marketingMessage, JSONObject jSONObject) throws InternalException.InvalidArgumentException, InternalException.InvalidReferrerException, InternalException.WrongMarketingDataException {
        String str = marketingMessage.messageId;
        if (jSONObject == null) {
            throw new InternalException.InvalidArgumentException();
        }
        NotificationMarketing notificationMarketing = (NotificationMarketing) marketingMessage;
        try {
            // The ticker is required and kept on one line, so "Sale\nToday" becomes "Sale Today".
            notificationMarketing.ticker = jSONObject.getString("ticker").replaceAll("\n", " ");
            int i = notificationMarketing.feedType - 1;
            int i2 = notificationMarketing.eventType - 1;
            for (int i3 = 0; i3 < ChannelValidator.feedTextFields[i].length; i3++) {
                parseText(notificationMarketing, jSONObject, ChannelValidator.feedTextFields[i][i3]);
            }
            for (int i4 = 0; i4 < ChannelValidator.eventTextFields[i2].length; i4++) {
                parseText(notificationMarketing, jSONObject, ChannelValidator.eventTextFields[i2][i4]);
            }
            ArrayList<MarketingAction> actions = MarketingAction.parseActions(context, str, jSONObject);
            // The actions are validated before they are stored, so when none is valid clickLinks
            // is left unchanged and the message fails.
            if (!MarketingAction.hasValidActions("1", actions)) {
                SmpLog.error("o", str, "fail to parse resource. invalid landing page");
                throw new InternalException.WrongMarketingDataException();
            }
            notificationMarketing.clickLinks = actions;
            notificationMarketing.notiButtons = NotiButton.parseButtons(context, str, jSONObject);
        } catch (JSONException e) {
            SmpLog.error("o", str, "fail to parse resource. " + e.toString());
            throw new InternalException.WrongMarketingDataException();
        }
    }

    @Override
    public final void applyUserData(Context context, MarketingMessage marketingMessage, JSONObject jSONObject) throws InternalException.WrongMarketingDataException {
        super.applyUserData(context, marketingMessage, jSONObject);
        String str = marketingMessage.messageId;
        NotificationMarketing notificationMarketing = (NotificationMarketing) marketingMessage;
        try {
            // The payload must hold integer f and e entries; a missing payload or key ends in the
            // catch below.
            JSONObject jSONObject2 = notificationMarketing.payload;
            notificationMarketing.feedType = jSONObject2.getInt("f");
            notificationMarketing.eventType = jSONObject2.getInt("e");
            // bigIconEnabled defaults to true when icon is absent; fa is optional, and without it
            // the animation fields are not touched.
            notificationMarketing.bigIconEnabled = jSONObject.optBoolean("icon", true);
            JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject("fa");
            // Only event type 5 needs an event flip period: fp.e must exist and be positive, and
            // fa.e, when fa exists, gives the animation, defaulting to 0.
            if (notificationMarketing.eventType == 5) {
                notificationMarketing.eventFlipPeriod = jSONObject.getJSONObject("fp").getInt("e");
                if (notificationMarketing.eventFlipPeriod <= 0) {
                    SmpLog.error("o", str, "invalid flipping period");
                    throw new InternalException.WrongMarketingDataException();
                }
                if (jSONObjectOptJSONObject != null) {
                    notificationMarketing.eventFlipAnim = jSONObjectOptJSONObject.optInt("e");
                }
            }
            // This returns for every feed type except 3, so only feed type 3 reads fp.f, which
            // must also be positive; feed type 2 or 4 ends the method here.
            if (notificationMarketing.feedType <= 2 || notificationMarketing.feedType >= 4) {
                return;
            }
            notificationMarketing.feedFlipPeriod = jSONObject.getJSONObject("fp").getInt("f");
            if (notificationMarketing.feedFlipPeriod <= 0) {
                SmpLog.error("o", str, "invalid flipping period");
                throw new InternalException.WrongMarketingDataException();
            }
            if (jSONObjectOptJSONObject != null) {
                notificationMarketing.feedFlipAnim = jSONObjectOptJSONObject.optInt("f");
            }
        } catch (Exception e) {
            SmpLog.error("o", str, "invalid userdata. " + e.toString());
            throw new InternalException.WrongMarketingDataException();
        }
    }
}
