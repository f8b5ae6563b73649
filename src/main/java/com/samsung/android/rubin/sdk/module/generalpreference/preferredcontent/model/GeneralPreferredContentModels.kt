// Stand-in for the maker's Rubin SDK general preferred content models GeneralPreferredContentLog and GeneralPreferredContent.
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.model

import android.os.Bundle

/** One content the user used, e.g. a category id, logged with its time. */
data class GeneralPreferredContentLog(val content: String, val timestamp: Long = System.currentTimeMillis()) {
    /** The parcel the Rubin provider's insert call takes in its "extra_labels" list. */
    fun toOriginalModel(): Bundle = Bundle().apply {
        putString("content", content)
        putLong("timestamp", timestamp)
    }
}

/** One content with the preference score the analysis gave it. */
data class GeneralPreferredContent(val content: String = "", val score: Double = -1.0)
