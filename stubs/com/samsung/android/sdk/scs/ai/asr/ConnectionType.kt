// Stand-in for the maker's speech SDK enum com.samsung.android.sdk.scs.ai.asr.ConnectionType: where recognition runs.
package com.samsung.android.sdk.scs.ai.asr

enum class ConnectionType {
    LOCAL,
    SERVER
}
