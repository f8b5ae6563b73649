// Stand-in for the maker's speech SDK enum com.samsung.android.sdk.scs.ai.asr.SDRecordingType: how the audio is recorded.
package com.samsung.android.sdk.scs.ai.asr

enum class SDRecordingType {
    TYPE_NORMAL
}
