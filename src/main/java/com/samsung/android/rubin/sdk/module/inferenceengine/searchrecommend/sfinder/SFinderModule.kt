/*
 * Contract for looking up search-finder categories for a keyword; implementations also supply the
 * URIs they use, as UsingUri requires.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.searchrecommend.sfinder

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.searchrecommend.model.SFinderCategory

interface SFinderModule : UsingUri {
    fun getSFinderCategories(keyword: String): ApiResult<SFinderCategory, CommonCode>
}
