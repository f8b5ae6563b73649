/*
 * Implements SFinderModule by calling a content provider method with the keyword packed in a
 * Bundle, then parsing the returned Bundle into an SFinderCategory. The Context comes from the
 * service locator through an inject delegate. getSFinderCategories wraps a parsed result in
 * ApiResult.SUCCESS. It throws when the provider returns no bundle or parsing yields null.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.searchrecommend.sfinder

import android.content.Context
import android.net.Uri
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.ApiResultNotAvailableException
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.contentResolver
import com.samsung.android.rubin.sdk.common.servicelocator.inject
import com.samsung.android.rubin.sdk.module.inferenceengine.searchrecommend.model.SFinderCategory
import com.samsung.android.rubin.sdk.util.parseBundle
import app.persona.SearchRecommendationUris

@RequireVelmelin(version = "3.0")
class V30SFinderModule : SFinderModule {
    /**
     * The same URI that queryCategories passes to call().
     */
    override val uris: List<Uri> = listOf(SearchRecommendationUris.searchRecommendationUri)

    private val ctx by inject<Context>()
    private val logger by inject<VelmelinLogger>()

    private fun queryCategories(keyword: String): SFinderCategory? {
        // The single-entry Bundle key "keyword" and the method name "getSFinderRecommendation"
        // must match what the provider side reads.
        val parameter = androidx.core.os.bundleOf("keyword" to keyword)
        // call() may return null, and so may parseBundle; either way this function returns null.
        return ctx.contentResolver.call(
            SearchRecommendationUris.searchRecommendationUri,
            "getSFinderRecommendation",
            null,
            parameter
        )?.let { resultBundle ->
            resultBundle.parseBundle<SFinderCategory>()
        }
    }

    /**
     * A null from queryCategories becomes ApiResultNotAvailableException, so callers never receive
     * a null result.
     */
    override fun getSFinderCategories(keyword: String): ApiResult<SFinderCategory, CommonCode> =
        queryCategories(keyword)?.let { ApiResult.SUCCESS(it, CommonCode) }
            ?: throw ApiResultNotAvailableException("getSFinderCategories")
}
