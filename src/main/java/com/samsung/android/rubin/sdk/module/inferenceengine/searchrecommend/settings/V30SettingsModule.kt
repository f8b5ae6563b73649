/*
 * Fetches global or personal recommended settings menus from the search recommendation content
 * provider. Both getters pass a type string to queryMenus, which calls the provider's
 * getSettingsRecommendation method and parses the returned Bundle into a SettingsMenu. A non-null
 * result is wrapped as SUCCESS, while null becomes a thrown ApiResultNotAvailableException.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.searchrecommend.settings

import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.ApiResultNotAvailableException
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.common.servicelocator.inject
import com.samsung.android.rubin.sdk.module.inferenceengine.searchrecommend.model.SettingsMenu
import com.samsung.android.rubin.sdk.util.parseBundle
import app.persona.SearchRecommendationUris

/**
 * searchrecommend-SFinder-추천 설정메뉴
 */
@RequireVelmelin(version = "3.0")
internal class V30SettingsModule : SettingsModule {
    /**
     * Supplies the content resolver for every provider call.
     */
    private val ctx by inject<Context>()
    private val logger by inject<VelmelinLogger>()

    /** Provider에서 사용할 uri */
    override val uris: List<Uri> = listOf(SearchRecommendationUris.searchRecommendationUri)

    /**
     * Returns null when the provider call gives back no Bundle, because the safe call then skips
     * parsing.
     */
    private fun queryMenus(type: String): SettingsMenu? {
        // Passes the provider URI, the method name, no string argument, and extras carrying the
        // type under key "type".
        return getContentResolver(ctx).call(
            SearchRecommendationUris.searchRecommendationUri,
            "getSettingsRecommendation",
            null,
            bundleOf("type" to type)
        )?.parseBundle<SettingsMenu>()
    }

    /**
     * SFinder 글로벌 추천 설정메뉴 조회
     *
     * @return 추천설정 메뉴 리스트
     */
    override fun getGlobalMenus(): ApiResult<SettingsMenu, CommonCode> {
        val ret = queryMenus("global")

        // Null is not turned into an error code; it is thrown tagged with the method name, so
        // callers must catch it.
        return ret?.let { ApiResult.SUCCESS(it, CommonCode.Companion) } ?: throw ApiResultNotAvailableException("getGlobalMenus")
    }

    /**
     * SFinder 개인화 추천 설정메뉴 조회
     *
     * @return 추천설정 메뉴 리스트
     */
    override fun getPersonalMenus(): ApiResult<SettingsMenu, CommonCode> {
        // Follows the same flow as getGlobalMenus, but sends "personal" as the type.
        val ret = queryMenus("personal")
        return ret?.let { ApiResult.SUCCESS(it, CommonCode.Companion) } ?: throw ApiResultNotAvailableException("getPersonalMenus")
    }
}
