// Stand-in for the maker's SCPM key-sync (KPS) SDK result: the response Bundle of a requestKeySync call or of its result broadcast.
package kps

import android.os.Bundle

/** Result of a key sync request, read from [bundle] (the call's response or the broadcast's extras). */
class KeySyncResult(bundle: Bundle?) {
    /** [RESPONSE_TYPE_RESULT] when [bundle] already holds the final result; otherwise it comes by broadcast. */
    val responseType: Int = bundle?.getInt(KEY_RESPONSE_TYPE, RESPONSE_TYPE_NONE) ?: RESPONSE_TYPE_NONE
    val code: Int = bundle?.getInt(KEY_RCODE, 0) ?: 0
    val message: String? = bundle?.getString(KEY_RMSG)

    override fun toString(): String = "KeySyncResult(responseType=$responseType, code=$code, message=$message)"

    companion object {
        const val KEY_RESPONSE_TYPE = "responseType"
        const val KEY_RCODE = "rcode"
        const val KEY_RMSG = "rmsg"

        const val RESPONSE_TYPE_NONE = 0
        /** The result is sent later on the request's broadcast action. */
        const val RESPONSE_TYPE_BROADCAST = 1
        /** The response itself is the result; no broadcast follows. */
        const val RESPONSE_TYPE_RESULT = 2

        const val RCODE_SUCCESS = 20000000
        /** Key sync failed: no key service answers on this device. */
        const val RCODE_KEY_SYNC_FAILED = 50005001
    }
}
