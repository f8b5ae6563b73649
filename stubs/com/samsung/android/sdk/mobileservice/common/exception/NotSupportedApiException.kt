// Stand-in for the Samsung mobile-service SDK's NotSupportedApiException: the API is not supported by the mobile service agent.
package com.samsung.android.sdk.mobileservice.common.exception

class NotSupportedApiException(message: String?) : Exception(message)
