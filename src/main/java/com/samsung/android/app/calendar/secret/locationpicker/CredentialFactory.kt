/*
 * Maps each CredentialType to the Credential class that serves its keys, passing isUser on so that
 * class picks its key set. The when has no else, so every CredentialType needs its own branch.
 */
package com.samsung.android.app.calendar.secret.locationpicker

import android.util.Log
import credential.Credential

object CredentialFactory {

    @JvmStatic
    fun create(type: CredentialType, isUser: Boolean): Credential {
        Log.i("CredentialFactory", "isUser: $isUser")

        return when (type) {
            CredentialType.FOURSQUARE -> FoursquareCredential(isUser)
            CredentialType.KAKAO_JS_KEY -> KakaoJSKeyCredential(isUser)
            CredentialType.KAKAO_REST_API -> KakaoRestAPICredential(isUser)
            CredentialType.BAIDU_WEB -> BaiduCredential(isUser)
            CredentialType.SPC -> SPCPlaceCredential(isUser)
        }
    }
}
