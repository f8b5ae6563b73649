/*
 * Holds a notification button's title and actions, and builds the list of buttons from a marketing
 * JSON object by handing each button's JSON to MarketingAction.parseActions.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.Context;

import com.samsung.android.sdk.smp.common.exception.InternalException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notification button with its title and actions.
 */
public final class NotiButton {
    public String title;
    public ArrayList<MarketingAction> actions;

    /**
     * A missing or empty "button" array yields an empty list. A button without "title", or any
     * exception from parseActions, throws out of the whole parse, so no partial list is returned.
     */
    public static ArrayList<NotiButton> parseButtons(Context context, String fbId, JSONObject json)
            throws JSONException, InternalException.InvalidReferrerException {
        ArrayList<NotiButton> buttons = new ArrayList<>();

        JSONArray buttonsArray = json.optJSONArray("button");
        if (buttonsArray != null && buttonsArray.length() > 0) {
            for (int i = 0; i < buttonsArray.length(); i++) {
                JSONObject buttonJson = buttonsArray.getJSONObject(i);
                NotiButton button = new NotiButton();
                button.title = buttonJson.getString("title");
                button.actions = MarketingAction.parseActions(context, fbId, buttonJson);
                buttons.add(button);
            }
        }
        return buttons;
    }
}
