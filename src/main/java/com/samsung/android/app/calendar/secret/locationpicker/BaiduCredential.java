/*
 * Reads an access key and a secret key from a JSON string returned by a native library, with the
 * build flag choosing one of two native sources, and returns them by KeyType through
 * getCredential.
 */
package com.samsung.android.app.calendar.secret.locationpicker;

import android.util.Log;

import credential.Credential;

import org.json.JSONException;
import org.json.JSONObject;

class BaiduCredential implements Credential {

    public final String accessKey;
    public final String secretKey;

    static {
        // Runs once, when the class is first loaded; the two native methods below cannot be linked
        // without this library.
        System.loadLibrary("nativelib");
    }

    public BaiduCredential(Boolean isUserBuild) {
        // isUserBuild is a boxed Boolean, so a null value throws on unboxing here.
        String keyFromKeys = isUserBuild ? stringFromP() : stringFromD();
        String ak = null;
        String sk = null;

        try {
            // The string must hold a top-level "key" object with "ak" and "sk". If parsing stops
            // partway, a key read before the failure keeps its value and the other stays null, and
            // nothing is thrown.
            JSONObject jsonObject = new JSONObject(keyFromKeys).getJSONObject("key");
            ak = jsonObject.getString("ak");
            sk = jsonObject.getString("sk");
        } catch (JSONException e) {
            Log.e("[LocationPicker] BaiduCredential", "Fail: " + e);
        }
        accessKey = ak;
        secretKey = sk;
    }

    @Override
    public final String getCredential(KeyType credentialType) {
        switch (credentialType) {
            case BAIDU_AK:
                return accessKey;

            case BAIDU_SK:
                return secretKey;

            default:
                // Any other key type yields an empty string, not null.
                return "";
        }
    }

    private native String stringFromP();

    private native String stringFromD();

}
