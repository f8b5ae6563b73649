/*
 * Reads rank-gap rows from the rank-gap content URI and maps them into RankGap records. The logger
 * and Context are delegated to VelmelinSdkSL.inject, so both must be available from that service
 * locator before getRankGap runs. The query goes through the context's content resolver, and the
 * resulting cursor goes to parseCursorToList.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.rankgap

import persona.provider.PreferredAppsContract

import android.content.Context
import android.net.Uri

import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.common.servicelocator.inject
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.model.RankGap
import com.samsung.android.rubin.sdk.util.parseCursorToList

@RequireVelmelin(
    version = "2.2"
)
internal class V22RankGapModule : RankGapModule {

    override val uris: List<Uri> = listOf(PreferredAppsContract.appByRankGapUri)

    private val logger by VelmelinSdkSL.inject<VelmelinLogger>()
    private val ctx by VelmelinSdkSL.inject<Context>()

    override fun getRankGap(): ApiResult<List<RankGap>, CommonCode> {
        // A null projection asks the provider for every column; RankGap declares package_name and
        // rank_gap through its ContractKey annotations.
        val cursor = ctx.getContentResolver().query(PreferredAppsContract.appByRankGapUri, null, null, null, null)
        return logger().parseCursorToList<CommonCode, RankGap>(cursor, RankGap::class.java)
    }
}
