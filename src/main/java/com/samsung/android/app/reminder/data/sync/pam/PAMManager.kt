/*
 * A process-wide holder that sets up the SCSP framework and drives its identity flows.
 * initializePAM builds the suppliers, creates the KMX session and initialises Scsp and
 * ScspIdentity under a lock, at most once until the flag is cleared. signInCompleted and
 * signOutCompleted clear that flag, so the next initializePAM runs the setup again. pamRegister,
 * refreshSA and refreshSC each call initializePAM first and then ask ScspIdentity to re-register
 * or refresh, handing certain error codes on to one another.
 */
package com.samsung.android.app.reminder.data.sync.pam

import app.log2.Logger2

import android.content.Context
import android.util.Log

import com.samsung.scsp.framework.core.Scsp
import com.samsung.scsp.framework.core.ScspException
import com.samsung.scsp.framework.core.ScspSuppliers
import com.samsung.scsp.framework.core.identity.AccountInfoSupplier
import com.samsung.scsp.framework.core.identity.PushInfoSupplier
import com.samsung.scsp.framework.core.identity.ScspIdentity
import com.samsung.scsp.framework.core.network.Network
import com.samsung.scsp.framework.core.network.okhttp.OkHttpNetworkImpl

import java.util.function.Predicate

import app.kmx.GuidProvider

import kmx.deviceinfo.KmxSdkSession

import app.reminder.pam.ScspLogSupplier

import app.speech.LanguagePackRequester

class PAMManager private constructor(val context: Context) {

    /**
     * Guarded by lock. It is set only after Scsp and ScspIdentity initialise without throwing, so
     * a failed setup is tried again on the next call.
     */
    private var isInitialized = false

    /**
     * The suppliers are built once per manager from the application context and reused on every
     * setup.
     */
    private val accountInfoSupplier: AccountInfoSupplier = AccountInfoSupplierImpl(context)
    private val e2eeInfoSupplierImpl: E2eeInfoSupplierImpl = E2eeInfoSupplierImpl(context)
    private val fabricIdSupplier: GuidProvider = FabricIdSupplierImpl(context)
    private val pushInfoSupplier: PushInfoSupplier = PushInfoSupplierImpl(context)
    private val lock: Any = Any()

    fun getE2EEDeviceType(): Int {
        return e2eeInfoSupplierImpl.type
    }

    fun getKMXServiceKeyId(serviceId: String): String? {
        return e2eeInfoSupplierImpl.getServiceKeyId(serviceId)
    }

    fun initializePAM() {
        Logger2.logInfo(TAG, "initializePAM")
        synchronized(lock) {
            // Second and later calls only log, until a sign-in or sign-out clears the flag.
            if (!isInitialized) {
                Logger2.logInfo(TAG, "start initialize")
                val suppliers = ScspSuppliers.Builder(context, accountInfoSupplier)
                    .with(pushInfoSupplier)
                    .with(e2eeInfoSupplierImpl)
                    .with(ScspLogSupplier())
                    .build()

                try {
                    // Prepare the shared KMX session
                    if (context == null) {
                        Log.e(KmxSdkSession.TAG, "[Initialize] your context is null")
                    } else {
                        LanguagePackRequester.requestSender = KmxSdkSession(context, fabricIdSupplier)
                    }
                    Scsp.initialize(suppliers)
                    ScspIdentity.initialize(true)
                    // Stays false if any step above throws, because the catch skips this line.
                    isInitialized = true
                    Logger2.logInfo(TAG, "end initialize")
                } catch (e: Exception) {
                    Logger2.logError(TAG, "initialize failed $e")
                }
            } else {
                Logger2.logInfo(TAG, "already initialized")
            }
        }
    }

    /**
     * Setup runs first, before signOut is called on the account supplier. The flag is then cleared
     * even if signOut throws, so the next initializePAM rebuilds everything.
     */
    fun signOutCompleted() {
        initializePAM()
        synchronized(lock) {
            try {
                accountInfoSupplier.signOut()
            } catch (e: Exception) {
                Logger2.logError(TAG, "signOutCompleted failed $e")
            }
            isInitialized = false
        }
    }

    fun signInCompleted() {
        synchronized(lock) {
            // Only clears the flag; the setup itself waits for the next initializePAM call.
            if (isInitialized) {
                isInitialized = false
            }
        }
    }

    fun pamRegister() {
        Logger2.logInfo(TAG, "pamRegister")
        initializePAM()
        try {
            ScspIdentity.onRegistrationRequired()
            ScspIdentity.initialize(true)
        } catch (e: ScspException) {
            val rcode = e.rcode
            // One error code sends the flow on to refreshSA; any other code is only logged.
            if (rcode == 40100001) {
                refreshSA()
            } else {
                Logger2.logInfo(TAG, "refreshSC failed $rcode ${e.rmsg}")
            }
        }
    }

    fun refreshSA() {
        Logger2.logInfo(TAG, "RefreshSA")
        initializePAM()
        ScspIdentity.onUnauthenticatedForSA()
        try {
            ScspIdentity.initialize(true)
        } catch (e: ScspException) {
            Logger2.logInfo(TAG, "refreshSA failed ${e.rcode} ${e.rmsg}")
        }
    }

    fun refreshSC() {
        Logger2.logInfo(TAG, "refreshSC")
        initializePAM()
        try {
            // On error, 40001001 re-registers through pamRegister, 40100001 goes to refreshSA, and
            // any other code is logged. pamRegister can itself fall through to refreshSA, so a
            // failing refreshSC may reach refreshSA by either route.
            val sc = ScspIdentity.getToken()
            ScspIdentity.onUnauthenticatedForSC(sc)
        } catch (e: ScspException) {
            val rcode = e.rcode
            if (rcode == 40001001) {
                pamRegister()
            } else if (rcode != 40100001) {
                Logger2.logInfo(TAG, "refreshSC failed $rcode ${e.rmsg}")
            } else {
                refreshSA()
            }
        }
    }

    companion object {
        private const val TAG = "Sync-PAMManager"
        @Volatile
        private var instance: PAMManager? = null

        private fun createNetwork(predicate: Predicate<String>): Network {
            return OkHttpNetworkImpl(predicate)
        }

        /** The SDK's network function (ScspLogSupplier): the app's OkHttp network under the SDK's URL permission. */
        @JvmStatic
        fun applyPredicate(predicate: Predicate<String>): Network = createNetwork(predicate)

        /**
         * Double-checked locking: the read of the volatile field avoids taking the lock once the
         * instance exists, and the second read inside synchronized stops two threads from each
         * creating one. Only the application context is kept.
         */
        fun getInstance(context: Context): PAMManager {
            var result = instance
            if (result == null) {
                synchronized(this) {
                    result = instance
                    if (result == null) {
                        PAMManager(context.applicationContext).also {
                            instance = it
                            result = it
                        }
                    }
                }
            }
            // result is non-null here because every path above assigns it.
            return result!!
        }
    }
}
