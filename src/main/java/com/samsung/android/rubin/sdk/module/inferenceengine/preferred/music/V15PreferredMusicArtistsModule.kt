/*
 * Exposes preferred-music-artist data read from a content provider, either as a whole, for all
 * conditions, for a time range, for a TPO context, or for a single artist id. Each query method
 * picks or builds a content Uri and sends it to queryMusicArtists. That method reads every cursor
 * row into a PreferredMusicArtist by reflection, using the annotations on its fields.
 * registerListener lets callers learn when the provider's data changes.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music

import persona.provider.MusicArtistsContract

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.PatternMatcher

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinBroadcastReceiver
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusicArtist
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable

@RequireVelmelin(version = "1.5")
class V15PreferredMusicArtistsModule : PreferredMusicArtistsModule {
    /**
     * The lazy value caches only the lambda, so each ctx() call looks up the map again. Any
     * failure in the lookup or the cast is rethrown as NotRegisteredException, with an empty
     * message when the cause has none.
     */
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    override val uris: List<Uri> = listOf<Uri>(
        MusicArtistsContract.musicArtistsUri,
        MusicArtistsContract.musicArtistsAllConditionsUri,
        MusicArtistsContract.musicArtistsTimeRangeUri,
        MusicArtistsContract.musicArtistsTpoContextUri
    )

    override fun getPreferredMusicArtists(): ApiResult<List<PreferredMusicArtist>, CommonCode> = queryMusicArtists(
            MusicArtistsContract.musicArtistsUri
        )

    override fun getPreferredMusicArtistsForAllConditions(): ApiResult<List<PreferredMusicArtist>, CommonCode> = queryMusicArtists(
            MusicArtistsContract.musicArtistsAllConditionsUri
        )

    /**
     * The timestamp becomes an extra path segment; for example, 1000 appends "/1000" to the
     * time-range Uri.
     */
    override fun getPreferredMusicArtistsForTimeRange(timestamp: Long): ApiResult<List<PreferredMusicArtist>, CommonCode> = queryMusicArtists(
            Uri.withAppendedPath(MusicArtistsContract.musicArtistsTimeRangeUri, timestamp.toString())
        )

    /**
     * The path segment is whatever tpoContext.toString() returns.
     */
    override fun getPreferredMusicArtistsForTpoContext(
        tpoContext: TpoContext
    ): ApiResult<List<PreferredMusicArtist>, CommonCode> = queryMusicArtists(
            Uri.withAppendedPath(MusicArtistsContract.musicArtistsTpoContextUri, tpoContext.toString())
        )

    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = VelmelinBroadcastReceiver(onReceived)
        // The filter matches ACTION_PROVIDER_CHANGED broadcasts only when they carry a content Uri
        // with this authority.
        val filter = IntentFilter(Intent.ACTION_PROVIDER_CHANGED).apply {
            addDataScheme("content")
            addDataAuthority("com.samsung.android.rubin.persona.preferredmusic", null)
        }
        // In a simple glob, ".*" matches any run of characters, so "/musicartists" and
        // "/musicartists/42" both match.
        filter.addDataPath("/musicartists.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver. The returned
        // receiver is the handle needed to unregister it later.
        ctx().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        return ApiResult.SUCCESS(receiver, CommonCode)
    }

    /**
     * Appends the artist id to the base Uri, so id 7 queries ".../7".
     */
    override fun getPreferredMusicArtists(musicArtistId: Long): ApiResult<List<PreferredMusicArtist>, CommonCode> = queryMusicArtists(
            Uri.withAppendedPath(MusicArtistsContract.musicArtistsUri, musicArtistId.toString())
        )

    // Queries the uri and fills one PreferredMusicArtist per row through the fields' ContractKey annotations.
    private fun queryMusicArtists(uri: Uri): ApiResult<List<PreferredMusicArtist>, CommonCode> {
        val query = GeneralQuery
        // A null cursor skips the use block and yields SUCCESS with an empty list.
        val cursor = getContentResolver(query.ctx).query(uri, null, null, null, null)
        val logger: VelmelinLogger = query.logger()
        val code = CommonCode
        val list = ArrayList<PreferredMusicArtist>()
        val fields = PreferredMusicArtist::class.java.declaredFields
        // This needs a public no-arg constructor. It is looked up outside the per-row try, so a
        // failure here propagates to the caller.
        val constructor = PreferredMusicArtist::class.java.getConstructor()
        cursor?.use { c ->
            if (c.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                // This is a do-while loop, so the current row is parsed before the cursor
                // advances. The loop stops once moveToNext returns false.
                do {
                    try {
                        val item = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            // A new mapper is created for each field on each row, and it is null
                            // when the field has no ContractMapper.
                            val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java
                                ?.getConstructor()?.newInstance() as ContractMapperInterface<*, *>?
                            if (contractKey != null) {
                                try {
                                    val value = c.get(contractKey.key, field.type, mapper)
                                    // A null value leaves the field at the value the constructor
                                    // gave it.
                                    if (value != null) {
                                        field.set(item, value)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    // A parse failure on a non-mandatory field is only logged and
                                    // the row is still kept. On a mandatory field the whole query
                                    // fails, and rows already collected are discarded.
                                    if (contractKey.isMandatory) {
                                        return ApiResult.ERROR(code.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (c.moveToNext())
            }
        }
        // This returns SUCCESS even when no rows were read.
        return ApiResult.SUCCESS(list, code)
    }
}
