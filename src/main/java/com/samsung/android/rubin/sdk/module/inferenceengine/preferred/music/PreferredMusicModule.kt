/*
 * Mirrors the artist and genre contracts for preferred music itself, with each query wrapping a
 * list of PreferredMusic and a CommonCode in an ApiResult. Each query may throw IOException or
 * NoSuchMethodException. A listener method returns a BroadcastReceiver, and the top-level list
 * names the implementing classes.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusic
import java.io.IOException

interface PreferredMusicModule : UsingUri {
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusic(): ApiResult<List<PreferredMusic>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicForAllConditions(): ApiResult<List<PreferredMusic>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicForTimeRange(timestamp: Long): ApiResult<List<PreferredMusic>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusicForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredMusic>, CommonCode>

    /**
     * Shares the name getPreferredMusic with the no-argument query, so only the Long musicId tells
     * the two apart at the call site.
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredMusic(musicId: Long): ApiResult<List<PreferredMusic>, CommonCode>

    /**
     * Reports outcome through the ApiResult rather than checked exceptions; onReceived takes no
     * arguments.
     */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

/**
 * Lists Class objects with a single entry, so instances must be created from them.
 */
val preferredMusicModules: List<Class<out PreferredMusicModule>> =
    listOf(V15PreferredMusicModule::class.java)
