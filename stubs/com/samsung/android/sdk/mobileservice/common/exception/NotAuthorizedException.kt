// Stand-in for the Samsung mobile-service SDK's NotAuthorizedException: the app is not authorized for the mobile service.
package com.samsung.android.sdk.mobileservice.common.exception

class NotAuthorizedException(message: String?) : Exception(message)
