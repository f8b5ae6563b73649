/*
 * Takes the "secret" string from the nested "key" object of a JSON text, and logs and returns ""
 * when parsing fails.
 */
package com.samsung.android.app.calendar.secret.locationpicker;

import android.util.Log;

import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

public final class SecretMapper implements Function<String, String> {
    @Override
    public final String apply(String s) {
        try {
            return new JSONObject(s).getJSONObject("key").getString("secret");
        } catch (JSONException e) {
            Log.e("[LocationPicker] SPCPlaceCredential", "Fail: " + e);
            // Returning "" lets the calling stream go on, so one bad entry does not stop the whole
            // array.
            return "";
        }
    }
}
