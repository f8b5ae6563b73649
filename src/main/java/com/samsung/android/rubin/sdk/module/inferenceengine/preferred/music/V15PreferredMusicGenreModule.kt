/*
 * Reads preferred music genres from a content provider, turning each cursor row into a
 * PreferredMusicGenre by reflection, and registers a broadcast receiver that fires when that
 * provider reports a change. Five query methods run the same mapping routine, copied inline, and
 * differ only in the URI they query: the base URI, the all-conditions URI, or a base URI extended
 * with a timestamp, a TpoContext string or a genre id. For each row a fresh object is built with
 * the public no-arg constructor, and each field annotated with ContractKey is filled from the
 * column that annotation names, optionally through a ContractMapper. A null cursor yields an empty
 * success, while a failing mandatory column or any other exception during mapping discards the
 * rows already read and returns an error.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music

import persona.provider.MusicGenresContract

import app.velmelin.IntentFilterFactory
import app.velmelin.createReceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.database.Cursor
import android.net.Uri

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.result.VelmelinApiResultCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusicGenre
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable

/**
 * The Velmelin 1.5 requirement applies to every query and listener in this class.
 */
@RequireVelmelin(version = "1.5")
internal class V15PreferredMusicGenreModule : PreferredMusicGenreModule {

    // Looks up the registered Context in the service locator each time it is invoked
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            // The lambda, not a Context, is what lazy caches, so each ctx() call reads the service
            // locator again and picks up a Context registered after the first use.
            try {
                // A missing map entry makes this cast throw, because null cannot be cast to the
                // non-null Context type, and the catch turns that into NotRegisteredException.
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // Exception messages can be null, so an empty string is passed in that case.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }
    /**
     * These are the four base URIs the query methods below read from; the time-range and
     * TpoContext ones are only used with a path segment appended.
     */
    override val uris = listOf<Uri>(
        MusicGenresContract.musicGenresUri,
        MusicGenresContract.musicGenresAllConditionsUri,
        MusicGenresContract.musicGenresTimeRangeUri,
        MusicGenresContract.musicGenresTpoContextUri
    )

    /**
     * Queries with no projection, selection or sort order, so the provider decides which columns
     * and rows come back; the resolver is taken from GeneralQuery's context, not from this class's
     * ctx.
     */
    override fun getPreferredMusicGenres(): ApiResult<List<PreferredMusicGenre>, CommonCode> =
        GeneralQuery.let { query ->
            val cursor: Cursor? = query.ctx.getContentResolver()
                .query(MusicGenresContract.musicGenresUri, null, null, null, null)
            val logger: VelmelinLogger = query.logger()
            // CommonCode itself supplies the result codes for both the error and the success
            // results below.
            val apiResultCode: VelmelinApiResultCode<CommonCode> = CommonCode
            val resultList = arrayListOf<PreferredMusicGenre>()

            val clazz = PreferredMusicGenre::class.java
            val fields = clazz.declaredFields
            // Reflection targets are resolved once per call, before the cursor is read and outside
            // the try below, so a missing public no-arg constructor reaches the caller as an
            // exception rather than as an ERROR result.
            val constructor = clazz.getConstructor()

            // use closes the cursor on every exit, including the return@let error paths inside; a
            // null cursor skips all reading and ends in SUCCESS with an empty list.
            cursor?.use {
                if (cursor.isAvailable()) {
                    logger.d("Cursor count: ${cursor.count}")

                    // The current row is read before the cursor advances, so whatever position
                    // isAvailable() leaves is the first row converted; for a three-row cursor on
                    // row 0, rows 0, 1 and 2 are read and the fourth moveToNext() returns false.
                    while (true) {
                        try {
                            // A new instance per row; fields the cursor does not set keep whatever
                            // the constructor gave them.
                            val unit = constructor.newInstance()

                            // forEach is inline, so a return@let inside it leaves the whole let
                            // block at once, abandoning the remaining fields and rows.
                            fields.forEach { field ->
                                field.isAccessible = true

                                // Fields without ContractKey are never written, even when they
                                // carry a ContractMapper.
                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val contractMapper = field.getAnnotation(ContractMapper::class.java)

                                // A mapper is built anew for each annotated field of each row; a
                                // mapper class without a public no-arg constructor, or one that is
                                // not a ContractMapperInterface, throws here and lands in the
                                // outer catch.
                                val mapperClazz = contractMapper?.value?.java
                                val mapperConstructor = mapperClazz?.getConstructor()
                                val mapper = if (mapperClazz != null && mapperConstructor != null) {
                                    mapperConstructor.newInstance() as ContractMapperInterface
                                } else {
                                    null
                                }

                                if (contractKey != null) {
                                    try {
                                        // A null key skips the field, and a null result from
                                        // cursor.get leaves it unset, so an absent or null column
                                        // never overwrites the constructor's value.
                                        contractKey.key
                                            ?.let { contractKeyName ->
                                                cursor.get(contractKeyName, field.type, mapper)
                                            }?.also {
                                                // field.set also throws IllegalArgumentException
                                                // when the value's type does not fit the field, and
                                                // the catch below treats that the same as a parsing
                                                // failure.
                                                field.set(unit, it)
                                            }
                                    } catch (e: IllegalArgumentException) {

                                        logger.e("Cursor parsing error -> ${e.message} for ${field.name}")

                                        // Only mandatory keys fail the call; an optional field
                                        // that fails is logged, left at its default, and its row
                                        // is still added. Example: with rows A and B where B's
                                        // mandatory column fails, the result is ERROR and A is
                                        // discarded too.
                                        if (contractKey.isMandatory) {
                                            return@let ApiResult.ERROR(apiResultCode.resultNotDefinedError)
                                        }
                                    }
                                }
                            }
                            resultList.add(unit as PreferredMusicGenre)
                        } catch (e: Exception) {
                            // Any other exception, from instance creation, mapper creation or
                            // field access, ends the call with the same error code as a failed
                            // mandatory column.
                            logger.e("Uncaught exception occurred while parse cursor : $e")

                            e.printStackTrace()

                            return@let ApiResult.ERROR(apiResultCode.resultNotDefinedError)
                        }

                        if (!cursor.moveToNext()) {
                            break
                        }
                    }
                }
            }

            // Reached for a null cursor, a cursor that is not available, or one read to the end;
            // the list may be empty in all three cases.
            ApiResult.SUCCESS(resultList, apiResultCode)
        }

    /**
     * Runs the same row-to-object mapping as getPreferredMusicGenres(), against the all-conditions
     * URI.
     */
    override fun getPreferredMusicGenresForAllConditions(): ApiResult<List<PreferredMusicGenre>, CommonCode> =
        GeneralQuery.let { query ->
            val cursor: Cursor? = query.ctx.getContentResolver()
                .query(MusicGenresContract.musicGenresAllConditionsUri, null, null, null, null)
            val logger: VelmelinLogger = query.logger()
            val apiResultCode: VelmelinApiResultCode<CommonCode> = CommonCode
            val resultList = arrayListOf<PreferredMusicGenre>()

            val clazz = PreferredMusicGenre::class.java
            val fields = clazz.declaredFields
            val constructor = clazz.getConstructor()

            cursor?.use {
                if (cursor.isAvailable()) {
                    logger.d("Cursor count: ${cursor.count}")

                    while (true) {
                        try {
                            val unit = constructor.newInstance()

                            fields.forEach { field ->
                                field.isAccessible = true

                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val contractMapper = field.getAnnotation(ContractMapper::class.java)

                                val mapperClazz = contractMapper?.value?.java
                                val mapperConstructor = mapperClazz?.getConstructor()
                                val mapper = if (mapperClazz != null && mapperConstructor != null) {
                                    mapperConstructor.newInstance() as ContractMapperInterface
                                } else {
                                    null
                                }

                                if (contractKey != null) {
                                    try {
                                        contractKey.key
                                            ?.let { contractKeyName ->
                                                cursor.get(contractKeyName, field.type, mapper)
                                            }?.also {
                                                field.set(unit, it)
                                            }
                                    } catch (e: IllegalArgumentException) {

                                        logger.e("Cursor parsing error -> ${e.message} for ${field.name}")

                                        if (contractKey.isMandatory) {
                                            return@let ApiResult.ERROR(apiResultCode.resultNotDefinedError)
                                        }
                                    }
                                }
                            }
                            resultList.add(unit as PreferredMusicGenre)
                        } catch (e: Exception) {
                            logger.e("Uncaught exception occurred while parse cursor : $e")

                            e.printStackTrace()

                            return@let ApiResult.ERROR(apiResultCode.resultNotDefinedError)
                        }

                        if (!cursor.moveToNext()) {
                            break
                        }
                    }
                }
            }

            ApiResult.SUCCESS(resultList, apiResultCode)
        }

    override fun getPreferredMusicGenresForTimeRange(timestamp: Long): ApiResult<List<PreferredMusicGenre>, CommonCode> {
        // withAppendedPath adds the decimal timestamp as one encoded path segment, so 1234 yields
        // the time-range URI followed by /1234; a negative value keeps its minus sign.
        val uri = Uri.withAppendedPath(MusicGenresContract.musicGenresTimeRangeUri, timestamp.toString())

        // Mapping, null-cursor and error handling match getPreferredMusicGenres(); only the
        // queried URI differs.
        return GeneralQuery.let { query ->
            val cursor: Cursor? = query.ctx.getContentResolver().query(uri, null, null, null, null)
            val logger: VelmelinLogger = query.logger()
            val apiResultCode: VelmelinApiResultCode<CommonCode> = CommonCode
            val resultList = arrayListOf<PreferredMusicGenre>()

            val clazz = PreferredMusicGenre::class.java
            val fields = clazz.declaredFields
            val constructor = clazz.getConstructor()

            cursor?.use {
                if (cursor.isAvailable()) {
                    logger.d("Cursor count: ${cursor.count}")

                    while (true) {
                        try {
                            val unit = constructor.newInstance()

                            fields.forEach { field ->
                                field.isAccessible = true

                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val contractMapper = field.getAnnotation(ContractMapper::class.java)

                                val mapperClazz = contractMapper?.value?.java
                                val mapperConstructor = mapperClazz?.getConstructor()
                                val mapper = if (mapperClazz != null && mapperConstructor != null) {
                                    mapperConstructor.newInstance() as ContractMapperInterface
                                } else {
                                    null
                                }

                                if (contractKey != null) {
                                    try {
                                        contractKey.key
                                            ?.let { contractKeyName ->
                                                cursor.get(contractKeyName, field.type, mapper)
                                            }?.also {
                                                field.set(unit, it)
                                            }
                                    } catch (e: IllegalArgumentException) {

                                        logger.e("Cursor parsing error -> ${e.message} for ${field.name}")

                                        if (contractKey.isMandatory) {
                                            return@let ApiResult.ERROR(apiResultCode.resultNotDefinedError)
                                        }
                                    }
                                }
                            }
                            resultList.add(unit as PreferredMusicGenre)
                        } catch (e: Exception) {
                            logger.e("Uncaught exception occurred while parse cursor : $e")

                            e.printStackTrace()

                            return@let ApiResult.ERROR(apiResultCode.resultNotDefinedError)
                        }

                        if (!cursor.moveToNext()) {
                            break
                        }
                    }
                }
            }

            ApiResult.SUCCESS(resultList, apiResultCode)
        }
    }

    override fun getPreferredMusicGenresForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredMusicGenre>, CommonCode> {
        // The path segment is whatever TpoContext.toString() returns, encoded by withAppendedPath,
        // so changing that toString changes the URI the provider receives.
        val uri = Uri.withAppendedPath(MusicGenresContract.musicGenresTpoContextUri, tpoContext.toString())
        // The same mapping as the other queries follows, so a provider that returns no rows for
        // this context gives SUCCESS with an empty list.
        return GeneralQuery.let { query ->
            val cursor: Cursor? = query.ctx.getContentResolver().query(uri, null, null, null, null)
            val logger: VelmelinLogger = query.logger()
            val apiResultCode: VelmelinApiResultCode<CommonCode> = CommonCode
            val resultList = arrayListOf<PreferredMusicGenre>()

            val clazz = PreferredMusicGenre::class.java
            val fields = clazz.declaredFields
            val constructor = clazz.getConstructor()

            cursor?.use {
                if (cursor.isAvailable()) {
                    logger.d("Cursor count: ${cursor.count}")

                    while (true) {
                        try {
                            val unit = constructor.newInstance()

                            fields.forEach { field ->
                                field.isAccessible = true

                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val contractMapper = field.getAnnotation(ContractMapper::class.java)

                                val mapperClazz = contractMapper?.value?.java
                                val mapperConstructor = mapperClazz?.getConstructor()
                                val mapper = if (mapperClazz != null && mapperConstructor != null) {
                                    mapperConstructor.newInstance() as ContractMapperInterface
                                } else {
                                    null
                                }

                                if (contractKey != null) {
                                    try {
                                        contractKey.key
                                            ?.let { contractKeyName ->
                                                cursor.get(contractKeyName, field.type, mapper)
                                            }?.also {
                                                field.set(unit, it)
                                            }
                                    } catch (e: IllegalArgumentException) {

                                        logger.e("Cursor parsing error -> ${e.message} for ${field.name}")

                                        if (contractKey.isMandatory) {
                                            return@let ApiResult.ERROR(apiResultCode.resultNotDefinedError)
                                        }
                                    }
                                }
                            }
                            resultList.add(unit as PreferredMusicGenre)
                        } catch (e: Exception) {
                            logger.e("Uncaught exception occurred while parse cursor : $e")

                            e.printStackTrace()

                            return@let ApiResult.ERROR(apiResultCode.resultNotDefinedError)
                        }

                        if (!cursor.moveToNext()) {
                            break
                        }
                    }
                }
            }

            ApiResult.SUCCESS(resultList, apiResultCode)
        }
    }

    /**
     * Registers through this class's ctx(), so when no Context is in the service locator this
     * throws NotRegisteredException instead of returning an error result.
     */
    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> =
        createReceiver(onReceived, "onReceived", onReceived).let { rcv ->
            ctx()
                .registerReceiver(rcv, IntentFilterFactory.create("android.intent.action.PROVIDER_CHANGED", "content", "com.samsung.android.rubin.persona.preferredmusic", null).apply {
                    // Adds a data path pattern to the filter; once a filter has data paths,
                    // Android matches only broadcasts whose URI path fits one of them.
                    addDataPath("/musicgenres.*", 2)
                }, 2)

            // The receiver is handed to the caller and not stored here, so whoever holds it is the
            // only one who can unregister it.
            ApiResult.SUCCESS(rcv, CommonCode)
        }

    /**
     * Get preferred music genre with given music genre id
     *
     * @param musicGenreId
     * @return list of music genres
     */
    override fun getPreferredMusicGenres(musicGenreId: Long): ApiResult<List<PreferredMusicGenre>, CommonCode> {
        // The id is added to the base URI as a path segment rather than passed as a selection, so
        // the provider sees a per-id URI; the result is still a list, empty when nothing matches.
        val uri = Uri.withAppendedPath(MusicGenresContract.musicGenresUri, musicGenreId.toString())

        // Same mapping as the other queries, so a mandatory column failing on the matching row
        // also yields ERROR.
        return GeneralQuery.let { query ->
            val cursor: Cursor? = query.ctx.getContentResolver().query(uri, null, null, null, null)
            val logger: VelmelinLogger = query.logger()
            val apiResultCode: VelmelinApiResultCode<CommonCode> = CommonCode
            val resultList = arrayListOf<PreferredMusicGenre>()

            val clazz = PreferredMusicGenre::class.java
            val fields = clazz.declaredFields
            val constructor = clazz.getConstructor()

            cursor?.use {
                if (cursor.isAvailable()) {
                    logger.d("Cursor count: ${cursor.count}")

                    while (true) {
                        try {
                            val unit = constructor.newInstance()

                            fields.forEach { field ->
                                field.isAccessible = true

                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val contractMapper = field.getAnnotation(ContractMapper::class.java)

                                val mapperClazz = contractMapper?.value?.java
                                val mapperConstructor = mapperClazz?.getConstructor()
                                val mapper = if (mapperClazz != null && mapperConstructor != null) {
                                    mapperConstructor.newInstance() as ContractMapperInterface
                                } else {
                                    null
                                }

                                if (contractKey != null) {
                                    try {
                                        contractKey.key
                                            ?.let { contractKeyName ->
                                                cursor.get(contractKeyName, field.type, mapper)
                                            }?.also {
                                                field.set(unit, it)
                                            }
                                    } catch (e: IllegalArgumentException) {

                                        logger.e("Cursor parsing error -> ${e.message} for ${field.name}")

                                        if (contractKey.isMandatory) {
                                            return@let ApiResult.ERROR(apiResultCode.resultNotDefinedError)
                                        }
                                    }
                                }
                            }
                            resultList.add(unit as PreferredMusicGenre)
                        } catch (e: Exception) {
                            logger.e("Uncaught exception occurred while parse cursor : $e")

                            e.printStackTrace()

                            return@let ApiResult.ERROR(apiResultCode.resultNotDefinedError)
                        }

                        if (!cursor.moveToNext()) {
                            break
                        }
                    }
                }
            }

            ApiResult.SUCCESS(resultList, apiResultCode)
        }
    }
}
