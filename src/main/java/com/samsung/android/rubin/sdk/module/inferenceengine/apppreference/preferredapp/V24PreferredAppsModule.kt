/*
 * Extends V15PreferredAppsModule with a music recommendation query. getMusicAppsRecommendation
 * reads package_name, confidence and is_confident from the music-recommendation content URI
 * through the inherited context's content resolver. It passes the cursor to parseCursorToList,
 * which maps the rows into App objects and wraps them in an ApiResult with a CommonCode.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.preferredapp

import persona.provider.PreferredAppsContract

import android.net.Uri

import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.model.App
import com.samsung.android.rubin.sdk.util.parseCursorToList

@RequireVelmelin(
    version = "2.4"
)
/**
 * V24PreferredAppsModule adds getMusicAppsRecommendation() on top of V15PreferredAppsModule.
 */
internal class V24PreferredAppsModule : V15PreferredAppsModule() {
    /**
     * Overrides uris with only the music URI rather than adding it to the parent's list.
     */
    override val uris: List<Uri> = listOf(
        PreferredAppsContract.appByRecommendationForMusicUri
    )

    override fun getMusicAppsRecommendation(): ApiResult<List<App>, CommonCode> {
        val cursor = ctx().contentResolver.query(
            PreferredAppsContract.appByRecommendationForMusicUri,
            arrayOf(
                "package_name",
                "confidence",
                "is_confident"
            ),
            null,
            null,
            null
        )
        return logger().parseCursorToList<CommonCode, App>(cursor, App::class.java)
    }
}
