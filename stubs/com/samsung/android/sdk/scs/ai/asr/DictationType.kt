// Stand-in for the maker's speech SDK enum com.samsung.android.sdk.scs.ai.asr.DictationType: the kind of dictation asked for.
package com.samsung.android.sdk.scs.ai.asr

enum class DictationType {
    TYPING
}
