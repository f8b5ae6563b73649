// Stand-in for the Samsung mobile-service SDK's SeMobileServiceSessionFactory: collects services and app id, builds a session.
package com.samsung.android.sdk.mobileservice

import android.content.Context
import com.samsung.android.sdk.mobileservice.util.SdkLog

open class SeMobileServiceSessionFactory(
    context: Context?,
    connectionResultCallback: SeMobileServiceSession.ConnectionResultCallback?,
) {
    @JvmField protected val mCtx: Context? = context
    @JvmField protected val mConnectionResultCallback: SeMobileServiceSession.ConnectionResultCallback? = connectionResultCallback
    @JvmField protected val mServiceList: HashSet<String> = hashSetOf("AuthService")
    @JvmField protected var mAppId: String? = null

    open fun addService(serviceName: String): SeMobileServiceSessionFactory {
        mServiceList.add(serviceName)
        return this
    }

    open fun setAppId(appId: String?): SeMobileServiceSessionFactory {
        mAppId = appId
        return this
    }

    open fun build(): SeMobileServiceSession? {
        if (mCtx == null) {
            SdkLog.d(TAG, "context is null")
            return null
        }
        return SeMobileServiceSessionImpl(mCtx, mServiceList, mAppId, mConnectionResultCallback)
    }

    companion object {
        private const val TAG = "SeMobileServiceSessionFactory"
    }
}
