// Stand-in for the maker's Rubin SDK general LR models GeneralLRLog and GeneralLRContent.
package com.samsung.android.rubin.sdk.module.generalpreference.lr.model

import android.os.Bundle

/** One label the app logged for an LR model, e.g. the item the user picked, at timestamp. */
data class GeneralLRLog(val label: String, val timestamp: Long = System.currentTimeMillis()) {
    /** The parcel the Rubin provider's insert call takes in its "extra_labels" list. */
    fun toOriginalModel(): Bundle = Bundle().apply {
        putString("label", label)
        putLong("timestamp", timestamp)
    }
}

/** One recommended label with its score. */
data class GeneralLRContent(val label: String = "", val score: Double = -1.0)
