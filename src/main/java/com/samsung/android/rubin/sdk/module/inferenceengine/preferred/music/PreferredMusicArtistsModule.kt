/*
 * Declares how callers query preferred music artists: each query returns an ApiResult that pairs a
 * list of PreferredMusicArtist with a CommonCode. Queries may also throw IOException or
 * NoSuchMethodException. A listener hook hands back a BroadcastReceiver, and the top-level list
 * names the implementing classes callers can choose from.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusicArtist
import java.io.IOException

/**
 * Extending UsingUri means every implementation also carries what UsingUri declares.
 */
interface PreferredMusicArtistsModule : UsingUri {
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicArtists(): ApiResult<List<PreferredMusicArtist>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicArtistsForAllConditions(): ApiResult<List<PreferredMusicArtist>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicArtistsForTimeRange(timestamp: Long): ApiResult<List<PreferredMusicArtist>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicArtistsForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredMusicArtist>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicArtists(musicArtistId: Long): ApiResult<List<PreferredMusicArtist>, CommonCode>

    /**
     * Unlike the queries, this declares no checked exceptions, and the callback receives no
     * arguments, so fresh data has to be fetched through a query.
     */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

/**
 * Holds Class objects rather than instances, with a single entry, so an implementation must be
 * built from the class before use.
 */
val preferredMusicArtistsModules: List<Class<out PreferredMusicArtistsModule>> =
    listOf(V15PreferredMusicArtistsModule::class.java)
