/*
 * Declares the same query shape for preferred music genres: every call returns an ApiResult that
 * pairs a list of PreferredMusicGenre with a CommonCode. The queries are all and every condition,
 * a timestamp, a TpoContext and a Long id, and each may throw IOException or
 * NoSuchMethodException. registerListener returns a BroadcastReceiver, and a top-level list gives
 * the implementing classes.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusicGenre
import java.io.IOException

interface PreferredMusicGenreModule : UsingUri {
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicGenres(): ApiResult<List<PreferredMusicGenre>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicGenresForAllConditions(): ApiResult<List<PreferredMusicGenre>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicGenresForTimeRange(timestamp: Long): ApiResult<List<PreferredMusicGenre>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicGenresForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredMusicGenre>, CommonCode>

    /**
     * Overloads the no-argument getPreferredMusicGenres, so the Long argument alone selects this
     * variant.
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicGenres(musicGenreId: Long): ApiResult<List<PreferredMusicGenre>, CommonCode>

    /**
     * Its callback gets no data, so the caller queries again once it fires.
     */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

/**
 * Contains exactly one Class entry and no instances.
 */
val preferredMusicGenreModules: List<Class<out PreferredMusicGenreModule>> =
    listOf(V15PreferredMusicGenreModule::class.java)
