/*
 * Keys that getCredential accepts; each credential class shown answers only its own pair and
 * returns an empty string for the rest.
 */
package com.samsung.android.app.calendar.secret.locationpicker

enum class KeyType {
    FOURSQUARE_ID,
    FOURSQUARE_SECRET,
    BAIDU_AK,
    BAIDU_SK,
    SPC_KEY_CALENDAR,
    SPC_KEY_REMINDER,
    KAKAO_REST_API_CALENDAR,
    KAKAO_REST_API_REMINDER,
    KAKAO_JS_CALENDAR,
    KAKAO_JS_REMINDER,
}
