/*
 * Lists five credential kinds for the location picker as a plain enum.
 */
package com.samsung.android.app.calendar.secret.locationpicker;

public enum CredentialType {
    FOURSQUARE,
    SPC,
    KAKAO_REST_API,
    KAKAO_JS_KEY,
    BAIDU_WEB
}
