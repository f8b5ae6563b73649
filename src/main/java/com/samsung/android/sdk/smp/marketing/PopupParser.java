/*
 * Parses a popup marketing message in three passes. applyUserData reads disturb, template type,
 * visibility, alignment and colours; parseContents reads the body or web content and the button
 * labels and actions from the pop object of a JSON resource; finishLoad reads the main image from
 * the message's image directory. templateType picks the 1-based row of the body and image field
 * tables, and bottomVisible decides whether buttons are parsed, so both later passes depend on
 * applyUserData running first.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.util.SmpLog;
import app.glance.widget.FieldElement;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import constants.DefaultTimes;
import constants.PopupConstants;
import device.util.AnalyticsLogger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class PopupParser extends MarketingParser {
    /**
     * Returns the colour parsed from str, or the fallback i when str is empty or Color.parseColor
     * rejects it, so a bad colour never fails the message.
     */
    public static int parseColor(int i, String str) {
        if (TextUtils.isEmpty(str)) {
            return i;
        }
        try {
            return Color.parseColor(str);
        } catch (Exception e) {
            return i;
        }
    }

    /**
     * Fills one content field named str: body is required, passed through markBidi and turned into
     * Spanned HTML, and web is copied as text; other names are ignored. An absent required key
     * throws JSONException to the caller.
     */
    public static void parseBody(PopupMessage popupMessage, JSONObject jSONObject, String str) throws InternalException.InvalidArgumentException, InternalException.WrongMarketingDataException, JSONException {
        if (jSONObject == null || TextUtils.isEmpty(str)) {
            throw new InternalException.InvalidArgumentException();
        }
        if ("body".equals(str)) {
            String strMarkBidi = MarketingParser.markBidi(jSONObject.getString("body"), true);
            try {
                popupMessage.bodyText = Html.fromHtml(strMarkBidi);
            } catch (Exception e) {
                throw new InternalException.WrongMarketingDataException();
            }
        } else if ("web".equals(str)) {
            popupMessage.web = jSONObject.getString(str);
        }
    }

    @Override
    public final void finishLoad(Context context, MarketingMessage marketingMessage) throws InternalException.InvalidArgumentException, InternalException.WrongMarketingDataException {
        if (context == null) {
            throw new InternalException.InvalidArgumentException();
        }
        String imageDirectory = FieldElement.getImageDirectory(context, marketingMessage.messageId);
        PopupMessage popupMessage = (PopupMessage) marketingMessage;
        // The directory and name checks run per field, so when the template's image list is empty
        // nothing is checked.
        for (String str : PopupConstants.imageFields[popupMessage.templateType - 1]) {
            if (TextUtils.isEmpty(imageDirectory) || TextUtils.isEmpty(str)) {
                throw new InternalException.InvalidArgumentException();
            }
            // Only popupmain is read, and other names pass the checks and are skipped; a null read
            // means the image is missing and fails the load.
            if ("popupmain".equals(str)) {
                String strReadValue = AnalyticsLogger.readValue(imageDirectory, str, DefaultTimes.defaultLocale);
                if (strReadValue == null) {
                    throw new InternalException.WrongMarketingDataException();
                }
                popupMessage.imgMain = strReadValue;
            }
        }
    }

    @Override
    public final void parseContents(Context context, MarketingMessage marketingMessage, JSONObject jSONObject) throws InternalException.InvalidArgumentException, InternalException.InvalidReferrerException, InternalException.WrongMarketingDataException {
        String str = marketingMessage.messageId;
        if (jSONObject == null) {
            throw new InternalException.InvalidArgumentException();
        }
        PopupMessage popupMessage = (PopupMessage) marketingMessage;
        try {
            JSONObject jSONObject2 = jSONObject.getJSONObject("pop");
            // Body fields come from the row for templateType, so template type 2 uses row 1.
            for (String str2 : PopupConstants.bodyFields[popupMessage.templateType - 1]) {
                parseBody(popupMessage, jSONObject2, str2);
            }
            // Buttons are parsed only when the bottom bar is visible; then btn1 and its text are
            // required and btn2 is optional.
            if (popupMessage.bottomVisible) {
                JSONObject jSONObject3 = jSONObject2.getJSONObject("btn1");
                String string = jSONObject3.getString("text");
                // Button labels are cut to 10 characters
                if (string.length() > 10) {
                    // For example "Learn more today" (16 characters) is stored as "Learn more".
                    string = string.substring(0, 10);
                }
                popupMessage.btn1Text = string;
                ArrayList<MarketingAction> actions = MarketingAction.parseActions(context, str, jSONObject3);
                // The actions are stored before validation, so on failure btn1Links already holds
                // the rejected list.
                popupMessage.btn1Links = actions;
                if (!MarketingAction.hasValidActions("2", actions)) {
                    SmpLog.error("o", str, "fail to parse resource. invalid landing page");
                    throw new InternalException.WrongMarketingDataException();
                }
                JSONObject jSONObjectOptJSONObject = jSONObject2.optJSONObject("btn2");
                if (jSONObjectOptJSONObject != null) {
                    String string2 = jSONObjectOptJSONObject.getString("text");
                    if (string2.length() > 10) {
                        string2 = string2.substring(0, 10);
                    }
                    popupMessage.btn2Text = string2;
                    ArrayList<MarketingAction> actions2 = MarketingAction.parseActions(context, str, jSONObjectOptJSONObject);
                    popupMessage.btn2Links = actions2;
                    if (!MarketingAction.hasValidActions("2", actions2)) {
                        SmpLog.error("o", str, "fail to parse resource. invalid landing page");
                        throw new InternalException.WrongMarketingDataException();
                    }
                }
            }
        } catch (JSONException e) {
            SmpLog.error("o", str, "invalid resource file. " + e.toString());
            throw new InternalException.WrongMarketingDataException();
        }
    }

    @Override
    public final void applyUserData(Context context, MarketingMessage marketingMessage, JSONObject jSONObject) throws InternalException.WrongMarketingDataException {
        super.applyUserData(context, marketingMessage, jSONObject);
        PopupMessage popupMessage = (PopupMessage) marketingMessage;
        try {
            // disturb is true only when the user data holds the integer 1; a missing key gives 0
            // and so false.
            popupMessage.disturb = 1 == jSONObject.optInt("disturb", 0);
            // Test messages always have disturb set
            if ("test".equals(popupMessage.marketingType) || (popupMessage.messageId != null && popupMessage.messageId.toLowerCase().endsWith("test"))) {
                popupMessage.disturb = true;
            }
            JSONObject jSONObject2 = popupMessage.payload;
            // templateType is required; bottom and close default to visible and btnAlign to 1 when
            // absent.
            popupMessage.templateType = jSONObject2.getInt("pop");
            popupMessage.bottomVisible = 1 == jSONObject2.optInt("bottom", 1);
            popupMessage.closeVisible = 1 == jSONObject2.optInt("close", 1);
            popupMessage.btnAlign = jSONObject2.optInt("btnalign", 1);
            JSONObject jSONObjectOptJSONObject = jSONObject2.optJSONObject("color");
            // Without a color object every colour takes its fallback; with one, each colour falls
            // back on its own, so an object holding only bg still leaves the other four at their
            // defaults.
            if (jSONObjectOptJSONObject == null) {
                popupMessage.colorBg = -328966;
                popupMessage.colorBottom = -657931;
                popupMessage.colorBody = -570425344;
                popupMessage.colorBtnText = -570425344;
                popupMessage.colorLine = -1644826;
                return;
            }
            popupMessage.colorBg = parseColor(-328966, jSONObjectOptJSONObject.optString("bg"));
            popupMessage.colorBottom = parseColor(-657931, jSONObjectOptJSONObject.optString("bottom"));
            popupMessage.colorBody = parseColor(-570425344, jSONObjectOptJSONObject.optString("text"));
            popupMessage.colorBtnText = parseColor(-570425344, jSONObjectOptJSONObject.optString("btntext"));
            popupMessage.colorLine = parseColor(-1644826, jSONObjectOptJSONObject.optString("line"));
        } catch (Exception e) {
            SmpLog.warn("o", marketingMessage.messageId, "invalid userdata. " + e.toString());
            throw new InternalException.WrongMarketingDataException();
        }
    }
}
