// Stand-in for the maker's Rubin SDK interface UsingUri (a module that reads the Rubin providers).
package com.samsung.android.rubin.sdk.common

import android.net.Uri

/** A module that reads the Rubin app's content providers lists their uris here. */
interface UsingUri {
    val uris: List<Uri>

    companion object {
        /** Listed for a module that reads no provider. */
        @JvmField
        val NOT_USING_URI: Uri = Uri.EMPTY
    }
}
