// Stand-in for the Samsung Cloud SDK's ApiClient: the account credentials the app hands to the SDK.
package com.samsung.android.sdk.scloud.client

class ApiClient {
    @JvmField var accessToken: String? = null
    @JvmField var uid: String? = null
    @JvmField var pushToken: String? = null
    @JvmField var pushName: String? = null
    @JvmField var pushAppId: String? = null
}
