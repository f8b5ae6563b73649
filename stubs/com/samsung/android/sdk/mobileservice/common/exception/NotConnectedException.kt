// Stand-in for the Samsung mobile-service SDK's NotConnectedException: the session is not connected to the mobile service agent.
package com.samsung.android.sdk.mobileservice.common.exception

class NotConnectedException(message: String?) : Exception(message)
