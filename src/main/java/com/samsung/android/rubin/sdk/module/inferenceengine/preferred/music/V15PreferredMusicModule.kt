/*
 * Reads preferred-music rows from a content provider and turns each cursor row into a
 * PreferredMusic object by reflection, and lets callers listen for changes to that provider. Every
 * query method builds a URI (a base URI, or one with an id, timestamp or context string appended),
 * queries it through the content resolver for GeneralQuery.ctx, then runs the same row-mapping
 * loop that fills each ContractKey-annotated field through the cursor get extension and an
 * optional ContractMapper. A failed mandatory field or any other exception turns the whole call
 * into ERROR; otherwise the collected list comes back as SUCCESS. The listener path instead uses
 * this class's own lazily built Context lookup.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.PatternMatcher
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinBroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusic
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import persona.provider.MusicContract

/**
 * Marks the Velmelin version this module is tied to.
 */
@RequireVelmelin(version = "1.5")
class V15PreferredMusicModule : PreferredMusicModule {

    // Resolves the Context registered in the service locator on each call
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            // The lazy value is this lambda, not a Context, so the service locator is consulted
            // again on every ctx() call and a Context registered later is still found.
            try {
                // A missing map entry makes this cast fail, which the catch below turns into
                // NotRegisteredException.
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // Falls back to an empty message when the caught exception carries none.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }
    /**
     * The four base URIs the query methods read from; the time-range and TPO URIs get a path
     * segment appended at call time.
     */
    override val uris = listOf(
        MusicContract.musicsUri,
        MusicContract.musicsAllConditionsUri,
        MusicContract.musicsTimeRangeUri,
        MusicContract.musicsTpoContextUri
    )

    /**
     * Queries the base musics URI with no projection, selection or sort order, so the provider
     * decides which columns and rows come back.
     */
    override fun getPreferredMusic(): ApiResult<List<PreferredMusic>, CommonCode> {
        val cursor = getContentResolver(GeneralQuery.ctx).query(MusicContract.musicsUri, null, null, null, null)
        val logger = GeneralQuery.logger()
        val list = ArrayList<PreferredMusic>()
        val type: Class<PreferredMusic> = PreferredMusic::class.java
        // declaredFields holds only fields declared on PreferredMusic itself; fields inherited
        // from a superclass are never filled.
        val fields = type.declaredFields
        // PreferredMusic needs a public no-argument constructor; this lookup sits outside the try,
        // so a NoSuchMethodException reaches the caller instead of becoming ERROR.
        val constructor = type.getConstructor()
        // use closes the cursor on every exit, including the early ERROR returns inside the loop;
        // a null cursor skips the block and yields an empty SUCCESS list.
        cursor?.use {
            // When the cursor is not available nothing is parsed and the result is SUCCESS with an
            // empty list.
            if (it.isAvailable()) {
                logger.d("Cursor count: ${it.count}")
                // A do-while handles the current row before moveToNext, so the cursor must already
                // sit on a row once isAvailable() passes.
                do {
                    try {
                        // A fresh instance per row, so a field left unset keeps the constructor
                        // default rather than a value from the previous row.
                        val instance = constructor.newInstance()
                        // Making each field accessible lets private backing fields be written.
                        fields.forEach { field ->
                            field.isAccessible = true

                            val annotation = field.getAnnotation(ContractKey::class.java)
                            val contractMapper = field.getAnnotation(ContractMapper::class.java)
                            // A mapper is built per field per row and needs a public no-argument
                            // constructor; a failure here is caught by the outer catch and ends
                            // the call with ERROR.
                            val mapper = contractMapper?.value?.java?.getConstructor()?.newInstance()

                            // Fields without ContractKey are skipped and keep their default value.
                            annotation?.key?.let { key ->
                                try {
                                    // A null result leaves the field untouched instead of writing
                                    // null into it.
                                    it.get(key, field.type, mapper)?.let { value ->
                                        field.set(instance, value)
                                    }
                                } catch (ignored: IllegalArgumentException) {
                                    // IllegalArgumentException can come from the cursor read or
                                    // from field.set when the value's type does not match the
                                    // field.
                                    logger.e("Cursor parsing error -> ${ignored.message} for ${field.name}")
                                    // A non-mandatory failure only skips that field and the row is
                                    // still added; a mandatory one discards every row parsed so
                                    // far, e.g. a failure on row 3 returns ERROR even though rows
                                    // 1 and 2 succeeded.
                                    if (annotation.isMandatory) {
                                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        // Reached only after all fields of this row were handled without a
                        // mandatory failure.
                        list.add(instance)
                    } catch (e: Exception) {
                        // Any other exception from instance creation, mapping or reflection aborts
                        // the loop for all rows.
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        // An empty list here means either no rows or a cursor that was null or unavailable.
        return ApiResult.SUCCESS(list, CommonCode)
    }

    /**
     * Same row-mapping loop as getPreferredMusic, reading the all-conditions URI with provider
     * defaults for columns, filter and order.
     */
    override fun getPreferredMusicForAllConditions(): ApiResult<List<PreferredMusic>, CommonCode> {
        val cursor = getContentResolver(GeneralQuery.ctx)
            .query(MusicContract.musicsAllConditionsUri, null, null, null, null)
        val logger = GeneralQuery.logger()
        val list = ArrayList<PreferredMusic>()
        val type: Class<PreferredMusic> = PreferredMusic::class.java
        val fields = type.declaredFields
        val constructor = type.getConstructor()
        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: ${it.count}")
                do {
                    try {
                        val instance = constructor.newInstance()
                        fields.forEach { field ->
                            field.isAccessible = true

                            val annotation = field.getAnnotation(ContractKey::class.java)
                            val contractMapper = field.getAnnotation(ContractMapper::class.java)
                            val mapper = contractMapper?.value?.java?.getConstructor()?.newInstance()

                            annotation?.key?.let { key ->
                                try {
                                    it.get(key, field.type, mapper)?.let { value ->
                                        field.set(instance, value)
                                    }
                                } catch (ignored: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${ignored.message} for ${field.name}")
                                    if (annotation.isMandatory) {
                                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(instance)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        return ApiResult.SUCCESS(list, CommonCode)
    }

    override fun getPreferredMusicForTimeRange(timestamp: Long): ApiResult<List<PreferredMusic>, CommonCode> {
        // The timestamp becomes one extra path segment, e.g. 1700 gives the time-range URI
        // followed by "/1700".
        val uri = Uri.withAppendedPath(MusicContract.musicsTimeRangeUri, timestamp.toString())
        // The rest of this method is the same parse loop; only the queried URI differs.
        val cursor = getContentResolver(GeneralQuery.ctx).query(uri, null, null, null, null)
        val logger = GeneralQuery.logger()
        val list = ArrayList<PreferredMusic>()
        val type: Class<PreferredMusic> = PreferredMusic::class.java
        val fields = type.declaredFields
        val constructor = type.getConstructor()
        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: ${it.count}")
                do {
                    try {
                        val instance = constructor.newInstance()
                        fields.forEach { field ->
                            field.isAccessible = true

                            val annotation = field.getAnnotation(ContractKey::class.java)
                            val contractMapper = field.getAnnotation(ContractMapper::class.java)
                            val mapper = contractMapper?.value?.java?.getConstructor()?.newInstance()

                            annotation?.key?.let { key ->
                                try {
                                    it.get(key, field.type, mapper)?.let { value ->
                                        field.set(instance, value)
                                    }
                                } catch (ignored: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${ignored.message} for ${field.name}")
                                    if (annotation.isMandatory) {
                                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(instance)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        return ApiResult.SUCCESS(list, CommonCode)
    }

    override fun getPreferredMusicForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredMusic>, CommonCode> {
        // The appended segment is whatever TpoContext.toString() returns, so changing that method
        // changes the queried URI.
        val uri = Uri.withAppendedPath(MusicContract.musicsTpoContextUri, tpoContext.toString())
        // Parsed with the same loop and the same mandatory-field and exception rules as the other
        // queries.
        val cursor = getContentResolver(GeneralQuery.ctx).query(uri, null, null, null, null)
        val logger = GeneralQuery.logger()
        val list = ArrayList<PreferredMusic>()
        val type: Class<PreferredMusic> = PreferredMusic::class.java
        val fields = type.declaredFields
        val constructor = type.getConstructor()
        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: ${it.count}")
                do {
                    try {
                        val instance = constructor.newInstance()
                        fields.forEach { field ->
                            field.isAccessible = true

                            val annotation = field.getAnnotation(ContractKey::class.java)
                            val contractMapper = field.getAnnotation(ContractMapper::class.java)
                            val mapper = contractMapper?.value?.java?.getConstructor()?.newInstance()

                            annotation?.key?.let { key ->
                                try {
                                    it.get(key, field.type, mapper)?.let { value ->
                                        field.set(instance, value)
                                    }
                                } catch (ignored: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${ignored.message} for ${field.name}")
                                    if (annotation.isMandatory) {
                                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(instance)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        return ApiResult.SUCCESS(list, CommonCode)
    }

    override fun getPreferredMusic(musicId: Long): ApiResult<List<PreferredMusic>, CommonCode> {
        // The id is appended as a path segment, yet the result is still a list and is empty when
        // the provider returns no rows.
        val uri = Uri.withAppendedPath(MusicContract.musicsUri, musicId.toString())
        val cursor = getContentResolver(GeneralQuery.ctx).query(uri, null, null, null, null)
        val logger = GeneralQuery.logger()
        val list = ArrayList<PreferredMusic>()
        val type: Class<PreferredMusic> = PreferredMusic::class.java
        val fields = type.declaredFields
        val constructor = type.getConstructor()
        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: ${it.count}")
                do {
                    try {
                        val instance = constructor.newInstance()
                        fields.forEach { field ->
                            field.isAccessible = true

                            val annotation = field.getAnnotation(ContractKey::class.java)
                            val contractMapper = field.getAnnotation(ContractMapper::class.java)
                            val mapper = contractMapper?.value?.java?.getConstructor()?.newInstance()

                            annotation?.key?.let { key ->
                                try {
                                    it.get(key, field.type, mapper)?.let { value ->
                                        field.set(instance, value)
                                    }
                                } catch (ignored: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${ignored.message} for ${field.name}")
                                    if (annotation.isMandatory) {
                                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(instance)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        return ApiResult.SUCCESS(list, CommonCode)
    }

    /**
     * Hands back the registered receiver so the caller can later pass it to unregisterReceiver.
     */
    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        // The receiver wraps the callback that runs when a matching broadcast arrives.
        val br = VelmelinBroadcastReceiver(onReceived)

        // Matches provider-change broadcasts for content URIs on the preferred-music authority
        // only.
        IntentFilter("android.intent.action.PROVIDER_CHANGED").apply {
            addDataScheme("content")
            addDataAuthority("com.samsung.android.rubin.persona.preferredmusic", null)
            // In a simple glob "." matches any character and "*" repeats it, so "/musics",
            // "/musics/42" and "/musics_all" all match.
            addDataPath("/musics.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        }.also {
            // ctx() throws NotRegisteredException when no Context is registered, so registration
            // fails before any result is built; RECEIVER_EXPORTED lets broadcasts sent by other
            // apps reach this receiver.
            ctx().registerReceiver(br, it, Context.RECEIVER_EXPORTED)
        }
        // Success only means registration returned; the callback runs later, once per matching
        // broadcast.
        return ApiResult.SUCCESS(br, CommonCode)
    }
}
