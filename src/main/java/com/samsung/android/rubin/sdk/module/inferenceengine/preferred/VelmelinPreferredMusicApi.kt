/*
 * Serves preferred music, artist and genre data, and receivers for their updates, by forwarding
 * each call to one of three module objects picked when the object is built. Construction first
 * puts the application Context into VelmelinSdkSL.moduleMap. Then, for each of three candidate
 * lists, it keeps the classes whose version does not exceed the version
 * FenceVersionUtil.getAppVersion2 reports, takes the highest and instantiates it by reflection.
 * Each public method reads one module field, logs which module serves it and calls the module
 * method of the same name. A missing module, a null reply or a thrown exception becomes
 * ApiResult.ERROR with a CommonCode. The chosen modules stay fixed for the life of the object.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred

import android.content.BroadcastReceiver
import android.content.Context
import com.samsung.android.rubin.sdk.common.AppVersion
import com.samsung.android.rubin.sdk.common.OnVelmelinEventReceiver
import com.samsung.android.rubin.sdk.common.VelmelinModule
import com.samsung.android.rubin.sdk.common.SupportedVelmelinApi
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UNKNOWN_VERSION
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.getVelmelinVersion
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.ApiResultNotAvailableException
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.e
import com.samsung.android.rubin.sdk.common.servicelocator.i
import com.samsung.android.rubin.sdk.module.fence.FenceVersionUtil
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusic
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusicArtist
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusicGenre
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music.PreferredMusicArtistsModule
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music.PreferredMusicGenreModule
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music.PreferredMusicModule
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music.preferredMusicArtistsModules
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music.preferredMusicGenreModules
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music.preferredMusicModules

/**
 * The only outside state this class writes is the Context entry in VelmelinSdkSL.moduleMap.
 * Because that map is keyed by Context::class.java alone, each new instance overwrites whatever an
 * earlier one stored there.
 */
class VelmelinPreferredMusicApi(ctx: Context): SupportedVelmelinApi {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block runs
     * before the module fields below are computed. Their version filter calls injectContext(), so
     * this block must stay above them.
     */
    init {
        // The application context is stored rather than ctx itself, so passing an Activity or
        // other short-lived component does not leave that component in the shared map.
        VelmelinSdkSL.moduleMap[Context::class.java] = ctx.applicationContext
    }

    /**
     * This function-typed property is obtained by delegation from VelmelinSdkSL.inject().
     * filterRangeValidVersion calls it each time it runs, which is once per module field during
     * construction.
     */
    private val injectContext: ()->Context by VelmelinSdkSL.inject()
    /**
     * Keeps only modules whose declared version is at or below the reported app version, so a
     * module that needs a newer app is not chosen. Empty input, or input where nothing qualifies,
     * gives an empty result, and the field being built then ends up null.
     */
    private fun <T: VelmelinModule> Iterable<T>.filterRangeValidVersion(): Iterable<T> {
        // The app version is looked up on every call rather than cached, so building one instance
        // queries it three times, once for each module field.
        val appVersion = AppVersion(FenceVersionUtil.getAppVersion2(injectContext()))
        // The filter relies on AppVersion ordering. A candidate whose version fell back to
        // UNKNOWN_VERSION passes or fails according to how that constant compares with the app
        // version.
        return this.filter { it.version <= appVersion }
    }

    /**
     * Each candidate class is paired with its version, and UNKNOWN_VERSION is used when
     * getVelmelinVersion returns null. After filtering, maxByOrNull takes the highest remaining
     * version. For example, candidates at versions 1, 2 and 3 with an app at version 2 leave 1 and
     * 2, and version 2 is built. If nothing remains, the safe-call chain yields null. The class's
     * first declared constructor is invoked with no arguments, and anything it throws escapes this
     * class's constructor. as? yields null instead of a cast error when the instance is not a
     * PreferredMusicModule.
     */
    private val preferredMusicModule: PreferredMusicModule? = preferredMusicModules.map {
        VelmelinModule(it , it.getVelmelinVersion()?: UNKNOWN_VERSION)
    }.filterRangeValidVersion().maxByOrNull { it.version }?.clazz?.constructors?.firstOrNull()?.newInstance() as? PreferredMusicModule
    /**
     * Uses the same selection as preferredMusicModule, here over preferredMusicArtistsModules.
     * When two candidates share the top version, maxByOrNull keeps the one listed first.
     */
    private val preferredMusicArtistsModule: PreferredMusicArtistsModule? = preferredMusicArtistsModules.map {
        VelmelinModule(it , it.getVelmelinVersion()?: UNKNOWN_VERSION)
    }.filterRangeValidVersion().maxByOrNull { it.version }?.clazz?.constructors?.firstOrNull()?.newInstance() as? PreferredMusicArtistsModule
    /**
     * Uses the same selection over preferredMusicGenreModules. This field backs every genre getter
     * and also registerPreferredGenresArtistsReceiver.
     */
    private val preferredMusicGenreModule: PreferredMusicGenreModule? = preferredMusicGenreModules.map {
        VelmelinModule(it , it.getVelmelinVersion()?: UNKNOWN_VERSION)
    }.filterRangeValidVersion().maxByOrNull { it.version }?.clazz?.constructors?.firstOrNull()?.newInstance() as? PreferredMusicGenreModule

    /**
     * Built on first access from the three fields in the order music, artists, genre, keeping null
     * entries for modules that were not found. The UsingUri? element type only compiles because
     * each of the three module types is a UsingUri. Since the fields are vals set during
     * construction, the list contents do not change afterwards.
     */
    override val modules: List<Any?> by lazy {
        listOf<UsingUri?>(
            preferredMusicModule,
            preferredMusicArtistsModule,
            preferredMusicGenreModule,
        )
    }

    /**
     * Logs the module used by the calling Velmelin API method.
     * Inlined so that the first matching stack frame is the calling API method itself.
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun logCalledModule(module: Any) {
        // Scans the current thread's stack for the first frame whose text contains a
        // ".Velmelin…Api." segment. This works only because the function is inlined, so no frame
        // for logCalledModule itself sits above the API method.
        val stack = Thread.currentThread().stackTrace.map { it.toString() }
            .firstOrNull { Regex("\\.Runestone.+Api\\.").containsMatchIn(it) }
        // When no stack frame matches the pattern, nothing is logged and the API call carries on
        // as normal.
        if (stack != null) {
            // The greedy .+ first tries the last "Api." in the frame text. In a frame such as
            // com.x.RunestoneFooApi.getBar(RunestoneFooApi.kt:91), that last "Api." is in the file
            // name, so [^kt] fails on the k. The match then backs off to the earlier "Api." and
            // captures getBar(RunestoneFooApi.kt:91). If nothing matches, calledApi is null and
            // appears in the log as the text null.
            val calledApi = Regex("\\.Runestone.+Api\\.([^kt].+)").find(stack)?.groupValues?.get(1)
            // module::class.simpleName gives the concrete class chosen at construction, so the log
            // line shows which versioned implementation served the call.
            GeneralPreferenceResultCode.logger.i("[1.3.38]Called module : ${module::class.simpleName} -> $calledApi")
        }
    }

    /**
     * Get preferred music data
     *
     * @return Result of preferred music data
     */
    fun getPreferredMusic(): ApiResult<List<PreferredMusic>, CommonCode> {
        // Every public method follows the same pattern. A null module or a null result from the
        // module becomes resultNotSupportedVelmelinVersion. A SecurityException becomes
        // resultNotAllowedPackage. ApiResultNotAvailableException and any other Exception become
        // resultNotDefinedError after logging. Errors outside Exception are not caught here.
        val apiResultInstance = preferredMusicModule
        // The try is the returned expression, but the return statements inside it leave the
        // function directly. Only the catch branches supply the try's own value.
        return try {
            // This check runs before logging, so a missing module produces no log line at all.
            if (apiResultInstance == null) return ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
            // Logging happens before the module call, so the log line appears even when that call
            // then throws.
            logCalledModule(apiResultInstance)
            // A non-null result from the module is returned exactly as given, including any ERROR
            // value the module built itself.
            return apiResultInstance.getPreferredMusic() ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            // Kotlin uses the first catch clause that matches. SecurityException is a
            // RuntimeException, so it must stay above catch (Exception) to get its own code. This
            // branch writes no log.
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            // Only the exception message is logged here, not its stack trace.
            GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            // Two separate log calls are made: a fixed line first, then the whole stack trace as
            // one string.
            GeneralPreferenceResultCode.logger.e("Error occurred while using api")
            GeneralPreferenceResultCode.logger.e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Get preferred music artists data
     *
     * @return Result of preferred music artists data
     */
    fun getPreferredMusicArtists(): ApiResult<List<PreferredMusicArtist>, CommonCode> {
        // Backed by preferredMusicArtistsModule, as are every other artists getter and
        // registerPreferredMusicArtistsReceiver, so a missing artists module disables all of them
        // together.
        val apiResultInstance = preferredMusicArtistsModule
        return try {
            if (apiResultInstance == null) return ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
            logCalledModule(apiResultInstance)
            return apiResultInstance.getPreferredMusicArtists() ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.logger.e("Error occurred while using api")
            GeneralPreferenceResultCode.logger.e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Get preferred music artists data for all conditions
     *
     * @return Result of preferred music artists data
     */
    fun getPreferredMusicArtistsForAllConditions(): ApiResult<List<PreferredMusicArtist>, CommonCode> {
        // Differs from getPreferredMusicArtists only in which module method it calls. The wrapping
        // and the error codes are the same.
        val apiResultInstance = preferredMusicArtistsModule
        return try {
            if (apiResultInstance == null) return ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
            logCalledModule(apiResultInstance)
            return apiResultInstance.getPreferredMusicArtistsForAllConditions() ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.logger.e("Error occurred while using api")
            GeneralPreferenceResultCode.logger.e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Get preferred music artists data for a time range
     *
     * @param [timestamp] time range to query
     * @return Result of preferred music artists data
     */
    fun getPreferredMusicArtistsForTimeRange(timestamp: Long): ApiResult<List<PreferredMusicArtist>, CommonCode> {
        // Uses the same artists module as the other artists getters. Only the forwarded timestamp
        // differs.
        val apiResultInstance = preferredMusicArtistsModule
        return try {
            if (apiResultInstance == null) return ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
            logCalledModule(apiResultInstance)
            // timestamp is forwarded as given. No range or sign check happens here, so a zero or
            // negative value reaches the module unchanged.
            return apiResultInstance.getPreferredMusicArtistsForTimeRange(timestamp) ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.logger.e("Error occurred while using api")
            GeneralPreferenceResultCode.logger.e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Get preferred music artists data by specifying context
     *
     * @param [tpoContext] tpo-context data to match
     * @return Result of preferred music artists data
     */
    fun getPreferredMusicArtistsForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredMusicArtist>, CommonCode> {
        // Uses the same artists module and the same error mapping as getPreferredMusicArtists.
        val apiResultInstance = preferredMusicArtistsModule
        return try {
            if (apiResultInstance == null) return ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
            logCalledModule(apiResultInstance)
            // tpoContext is passed straight to the module without inspection, so any validation of
            // it rests with the module.
            return apiResultInstance.getPreferredMusicArtistsForTpoContext(tpoContext) ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.logger.e("Error occurred while using api")
            GeneralPreferenceResultCode.logger.e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Get preferred music data for all conditions
     *
     * @return Result of preferred music data
     */
    fun getPreferredMusicForAllConditions(): ApiResult<List<PreferredMusic>, CommonCode> {
        // Reads preferredMusicModule, the same field as getPreferredMusic. Only the module method
        // called differs.
        val apiResultInstance = preferredMusicModule
        return try {
            if (apiResultInstance == null) return ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
            logCalledModule(apiResultInstance)
            return apiResultInstance.getPreferredMusicForAllConditions() ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.logger.e("Error occurred while using api")
            GeneralPreferenceResultCode.logger.e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Get preferred music data for a time range
     *
     * @param [timestamp] time range to query
     * @return Result of preferred music data
     */
    fun getPreferredMusicForTimeRange(timestamp: Long): ApiResult<List<PreferredMusic>, CommonCode> {
        // The music-level counterpart of getPreferredMusicArtistsForTimeRange, served by
        // preferredMusicModule.
        val apiResultInstance = preferredMusicModule
        return try {
            if (apiResultInstance == null) return ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
            logCalledModule(apiResultInstance)
            // The timestamp is passed on unchecked, as in the artists and genre time-range
            // methods.
            return apiResultInstance.getPreferredMusicForTimeRange(timestamp) ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.logger.e("Error occurred while using api")
            GeneralPreferenceResultCode.logger.e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Get preferred music data by specifying context
     *
     * @param [tpoContext] tpo-context data to match
     * @return Result of preferred music data
     */
    fun getPreferredMusicForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredMusic>, CommonCode> {
        // tpoContext goes to preferredMusicModule unchanged. Any failure inside the module maps to
        // a CommonCode through the catches below.
        val apiResultInstance = preferredMusicModule
        return try {
            if (apiResultInstance == null) return ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
            logCalledModule(apiResultInstance)
            return apiResultInstance.getPreferredMusicForTpoContext(tpoContext) ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.logger.e("Error occurred while using api")
            GeneralPreferenceResultCode.logger.e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Get preferred music genres data
     *
     * @return Result of preferred music genres data
     */
    fun getPreferredMusicGenres(): ApiResult<List<PreferredMusicGenre>, CommonCode> {
        // Genre calls use preferredMusicGenreModule, which is also the module behind
        // registerPreferredGenresArtistsReceiver.
        val apiResultInstance = preferredMusicGenreModule
        return try {
            if (apiResultInstance == null) return ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
            logCalledModule(apiResultInstance)
            return apiResultInstance.getPreferredMusicGenres() ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.logger.e("Error occurred while using api")
            GeneralPreferenceResultCode.logger.e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Get preferred music genres data for all conditions
     *
     * @return Result of preferred music genres data
     */
    fun getPreferredMusicGenresForAllConditions(): ApiResult<List<PreferredMusicGenre>, CommonCode> {
        // Same shape as getPreferredMusicGenres. Only the module method differs.
        val apiResultInstance = preferredMusicGenreModule
        return try {
            if (apiResultInstance == null) return ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
            logCalledModule(apiResultInstance)
            return apiResultInstance.getPreferredMusicGenresForAllConditions() ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.logger.e("Error occurred while using api")
            GeneralPreferenceResultCode.logger.e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Get preferred music genres data for a time range
     *
     * @param [timestamp] time range to query
     * @return Result of preferred music genres data
     */
    fun getPreferredMusicGenresForTimeRange(timestamp: Long): ApiResult<List<PreferredMusicGenre>, CommonCode> {
        // Uses the same genre module. The timestamp is forwarded without any range check.
        val apiResultInstance = preferredMusicGenreModule
        return try {
            if (apiResultInstance == null) return ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
            logCalledModule(apiResultInstance)
            return apiResultInstance.getPreferredMusicGenresForTimeRange(timestamp) ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.logger.e("Error occurred while using api")
            GeneralPreferenceResultCode.logger.e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Get preferred music genres data by specifying context
     *
     * @param [tpoContext] tpo-context data to match
     * @return Result of preferred music genres data
     */
    fun getPreferredMusicGenresForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredMusicGenre>, CommonCode> {
        // Uses the same genre module. tpoContext is handed to the module without inspection.
        val apiResultInstance = preferredMusicGenreModule
        return try {
            if (apiResultInstance == null) return ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
            logCalledModule(apiResultInstance)
            return apiResultInstance.getPreferredMusicGenresForTpoContext(tpoContext) ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.logger.e("Error occurred while using api")
            GeneralPreferenceResultCode.logger.e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Register a listener for preferred genres and artists updates
     *
     * @param [onReceivedListener] a callback for receiving of event
     * @return Result of registration
     */
    fun registerPreferredGenresArtistsReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        // Reads preferredMusicGenreModule only, and the artists module plays no part. With no
        // genre module this returns resultNotSupportedVelmelinVersion even when an artists module
        // was found.
        val apiResultInstance = preferredMusicGenreModule
        return try {
            if (apiResultInstance == null) return ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
            logCalledModule(apiResultInstance)
            // onReceivedListener::onReceived is a bound reference, so the module keeps the
            // listener object for as long as it holds the callback. On success, the
            // BroadcastReceiver inside the result is whatever the module returns.
            return apiResultInstance.registerListener(onReceivedListener::onReceived) ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.logger.e("Error occurred while using api")
            GeneralPreferenceResultCode.logger.e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Register a listener for preferred music artists updates
     *
     * @param [onReceivedListener] a callback for receiving of event
     * @return Result of registration
     */
    fun registerPreferredMusicArtistsReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        // Registration goes through the artists module, so it is available exactly when the
        // artists getters are.
        val apiResultInstance = preferredMusicArtistsModule
        return try {
            if (apiResultInstance == null) return ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
            logCalledModule(apiResultInstance)
            // Wraps the listener the same way as registerPreferredGenresArtistsReceiver, but
            // passes it to the artists module.
            return apiResultInstance.registerListener(onReceivedListener::onReceived) ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.logger.e("Error occurred while using api")
            GeneralPreferenceResultCode.logger.e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Register a listener for preferred music updates
     *
     * @param [onReceivedListener] a callback for receiving of event
     * @return Result of registration
     */
    fun registerPreferredMusicReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        // Registration goes through preferredMusicModule, the same module that serves the music
        // getters.
        val apiResultInstance = preferredMusicModule
        return try {
            if (apiResultInstance == null) return ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
            logCalledModule(apiResultInstance)
            // A SecurityException raised during registration is mapped by the first catch below,
            // like any getter's.
            return apiResultInstance.registerListener(onReceivedListener::onReceived) ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.logger.e("Error occurred while using api")
            GeneralPreferenceResultCode.logger.e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Get preference data for specific music
     *
     * @param musicId id of the music
     * @return Result of preferred music data
     */
    fun getPreferredMusic(musicId: Long): ApiResult<List<PreferredMusic>, CommonCode> {
        // An overload of getPreferredMusic() that takes a musicId. musicId is forwarded unchanged,
        // and the result is still a list rather than a single entry.
        val apiResultInstance = preferredMusicModule
        return try {
            if (apiResultInstance == null) return ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
            logCalledModule(apiResultInstance)
            return apiResultInstance.getPreferredMusic(musicId) ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.logger.e("Error occurred while using api")
            GeneralPreferenceResultCode.logger.e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Get preference data for specific music
     *
     * @param musicId id of the music
     * @return Result of preferred music artists data
     */
    fun getPreferredMusicArtists(musicId: Long): ApiResult<List<PreferredMusicArtist>, CommonCode> {
        // The musicId overload of getPreferredMusicArtists, backed by the same artists module.
        val apiResultInstance = preferredMusicArtistsModule
        return try {
            if (apiResultInstance == null) return ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
            logCalledModule(apiResultInstance)
            return apiResultInstance.getPreferredMusicArtists(musicId) ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.logger.e("Error occurred while using api")
            GeneralPreferenceResultCode.logger.e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Get preference data for specific music
     *
     * @param musicId id of the music
     * @return Result of preferred music genres data
     */
    fun getPreferredMusicGenres(musicId: Long): ApiResult<List<PreferredMusicGenre>, CommonCode> {
        // The musicId overload of getPreferredMusicGenres, backed by the same genre module.
        val apiResultInstance = preferredMusicGenreModule
        return try {
            if (apiResultInstance == null) return ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
            logCalledModule(apiResultInstance)
            // As in every method of this class, a null reply from the module maps to
            // resultNotSupportedVelmelinVersion here, not to a not-found code.
            return apiResultInstance.getPreferredMusicGenres(musicId) ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.logger.e("Error occurred while using api")
            GeneralPreferenceResultCode.logger.e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }
}
