/*
 * Reads CSC feature values from SemCscFeature: one fixed boolean flag, or any string by key.
 */
package csc

import com.samsung.android.feature.SemCscFeature

class CscFeatureReader {
    fun isReplaceSecBrandAsGalaxy(): Boolean = SemCscFeature.getInstance().getBoolean("CscFeature_Common_ReplaceSecBrandAsGalaxy")

    fun getFeatureString(key: String): String = SemCscFeature.getInstance().getString(key)
}
