// Stand-in for the Samsung Cloud SDK's SamsungCloud entry: clears what the SDK stored on the device.
package com.samsung.android.sdk.scloud

import android.content.Context
import com.samsung.android.sdk.scloud.util.PreferenceUtil

object SamsungCloud {
    /** Deletes the tokens, ids and policy values the SDK saved. */
    @JvmStatic
    fun clear(context: Context) {
        PreferenceUtil.clear(context)
    }
}
