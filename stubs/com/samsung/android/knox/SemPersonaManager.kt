// Stand-in for the maker's framework class com.samsung.android.knox.SemPersonaManager (Knox, Secure Folder, dual DAR): a device without Knox.
package com.samsung.android.knox

import android.content.Context
import android.os.Bundle

object SemPersonaManager {
    @JvmStatic
    fun isSecureFolderId(userId: Int): Boolean = false

    /** Whether the user is a Knox container profile: none on a device without Knox. */
    @JvmStatic
    fun isKnoxId(userId: Int): Boolean = false

    @JvmStatic
    fun isDarDualEncryptionEnabled(userId: Int): Boolean = false

    @JvmStatic
    fun isDarDualEncrypted(userId: Int): Boolean = false

    /** Knox info of the app's user; null: not a Knox container. */
    @JvmStatic
    fun getKnoxInfoForApp(context: Context): Bundle? = null
}
