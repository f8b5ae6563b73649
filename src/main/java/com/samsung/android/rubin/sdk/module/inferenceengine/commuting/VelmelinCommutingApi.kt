/*
 * Gives callers one entry point to inferred commuting data, and picks at construction time which
 * pattern and time module implementations match the installed app version. The constructor
 * registers the application context and reads the app version through the injected Context. It
 * then reflectively creates at most one module of each kind, and either may stay null. Each public
 * method delegates to one of those two fields under withCheckVelmelinPrecondition and turns thrown
 * exceptions into ApiResult.ERROR values. Events, time events and both receiver registrations go
 * to the time module; patterns and time stats go to the pattern module.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.commuting

import android.content.BroadcastReceiver
import android.content.Context
import com.samsung.android.rubin.sdk.common.AppVersion
import com.samsung.android.rubin.sdk.common.OnVelmelinEventReceiver
import com.samsung.android.rubin.sdk.common.VelmelinModule
import com.samsung.android.rubin.sdk.common.SupportedVelmelinApi
import com.samsung.android.rubin.sdk.common.UNKNOWN_VERSION
import com.samsung.android.rubin.sdk.common.getVelmelinVersion
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.ApiResultNotAvailableException
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.e
import com.samsung.android.rubin.sdk.module.fence.FenceVersionUtil
import com.samsung.android.rubin.sdk.module.fence.ModuleRegistry
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.commutingpattern.CommutingPatternModule
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.commutingpattern.commutingPatternModules
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.commutingtime.CommutingTimeModule
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.commutingtime.commutingTimeModules
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model.CommutingEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model.CommutingPattern
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model.CommutingTimeEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model.CommutingTimeStats
import com.samsung.android.rubin.sdk.util.withCheckVelmelinPrecondition
import kotlin.LazyThreadSafetyMode

/**
 * Construction itself can throw, because a failed context lookup or a reflective instantiation
 * error leaves init uncaught. Failures inside the API methods are returned as result codes
 * instead.
 */
class VelmelinCommutingApi(ctx: Context) : SupportedVelmelinApi {
    // Resolves the Context registered in the service locator
    private val injectContext: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            // The lazy holds the lambda, not the Context, so every injectContext() call repeats
            // the lookup; only creating the lambda is synchronized.
            try {
                // A missing entry makes the cast of null to the non-null Context type throw, and
                // an entry of another type fails the cast as well; both reach the catch below.
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // Any lookup failure becomes NotRegisteredException, with an empty message when
                // the original had none; since init calls injectContext(), this aborts the
                // constructor.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }
    /**
     * Null when no candidate's version fits the app version, or when instantiation yields an
     * object of another type.
     */
    private val commutingPatternModule: CommutingPatternModule?
    private val commutingTimeModule: CommutingTimeModule?

    override val modules: List<Any?> by lazy {
        // Built on first access from the fields already assigned in init, so the list always has
        // exactly two entries, either of which may be null.
        listOf(commutingPatternModule, commutingTimeModule)
    }

    init {
        // This registration runs first in init, ahead of both injectContext() calls below that
        // read the service locator.
        val applicationContext = ctx.applicationContext
        ModuleRegistry.putModule(applicationContext, "null cannot be cast to non-null type kotlin.Any", Context::class.java, applicationContext)

        val commutingPatternModules = com.samsung.android.rubin.sdk.module.inferenceengine.commuting.commutingpattern.commutingPatternModules
        val patternAppVersion = AppVersion(FenceVersionUtil.getAppVersion2(injectContext()))
        // This picks the newest pattern module whose declared version does not exceed the
        // installed app version. A module with no declared version is treated as UNKNOWN_VERSION.
        // If no candidate passes the filter, the field stays null and every API backed by it
        // returns resultNotSupportedVelmelinVersion.
        commutingPatternModule =
            commutingPatternModules.asSequence().map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }
                .filter { it.version <= patternAppVersion }
                .maxByOrNull { it.version }
                ?.run {
                    // Only the first declared constructor is tried, with no arguments. If it needs
                    // parameters, newInstance throws and the exception escapes the constructor,
                    // while an instance of the wrong type becomes null through as?.
                    clazz.constructors.firstOrNull()
                        ?.newInstance() as? CommutingPatternModule
                }
        val commutingTimeModules = com.samsung.android.rubin.sdk.module.inferenceengine.commuting.commutingtime.commutingTimeModules
        // The app version is read again instead of reusing patternAppVersion, so a second
        // injectContext() lookup happens here.
        val timeAppVersion = AppVersion(FenceVersionUtil.getAppVersion2(injectContext()))
        // Same selection as for the pattern module: with declared versions 1, 2 and 3 and an app
        // version of 2, versions 1 and 2 pass the filter because equality is allowed, and 2 wins
        // maxByOrNull; an app version below 1 lets nothing pass and leaves the field null.
        commutingTimeModule =
            commutingTimeModules.asSequence().map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }
                .filter { it.version <= timeAppVersion }
                .maxByOrNull { it.version }
                ?.run {
                    clazz.constructors.firstOrNull()
                        ?.newInstance() as? CommutingTimeModule
                }
    }

    /** This API returns commuting events.
     * @see CommutingEvent
     */
    fun getCommutingEvents(): ApiResult<List<CommutingEvent>, CommonCode> {
        // A null module short-circuits to resultNotSupportedVelmelinVersion without checking
        // preconditions. Exceptions thrown while checking or calling are mapped to result codes
        // below rather than propagated.
        return try {
            // Served by the time module. The specific catch clauses come before the general
            // Exception one so that security and not-available failures get their own handling.
            commutingTimeModule
                ?.withCheckVelmelinPrecondition { getCommutingEvents() }
                ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            // A SecurityException maps to resultNotAllowedPackage and nothing is logged.
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (aran: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${aran.message}")
            // Only the exception message is logged here, while the general branch logs the full
            // stack trace; both return resultNotDefinedError, so callers cannot tell the two cases
            // apart by code.
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")
                .e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /** This API returns commuting patterns.
     * @see CommutingPattern
     */
    fun getCommutingPatterns(): ApiResult<List<CommutingPattern>, CommonCode> {
        return try {
            // Patterns come from the pattern module, so if only the time module was found, this
            // returns resultNotSupportedVelmelinVersion while the time-backed methods still work.
            commutingPatternModule
                ?.withCheckVelmelinPrecondition { getCommutingPatterns() }
                ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (aran: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${aran.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")
                .e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /** This API returns commuting time events.
     * @see CommutingTimeEvent
     */
    fun getCommutingTimeEvents(): ApiResult<List<CommutingTimeEvent>, CommonCode> {
        return try {
            // Backed by the time module like getCommutingEvents, so these two succeed or report
            // missing version support together.
            commutingTimeModule
                ?.withCheckVelmelinPrecondition { getCommutingTimeEvents() }
                ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (aran: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${aran.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")
                .e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /** This API returns commuting time stats.
     * @see CommutingTimeStats
     */
    fun getCommutingTimeStats(): ApiResult<List<CommutingTimeStats>, CommonCode> {
        return try {
            // These time stats come from the pattern module, so its absence yields
            // resultNotSupportedVelmelinVersion even when a time module was loaded.
            commutingPatternModule
                ?.withCheckVelmelinPrecondition { getCommutingTimeStats() }
                ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (aran: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${aran.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")
                .e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /** This API registers commuting event receiver.
     */
    fun registerCommutingEventReceiver(
        onReceivedListener: OnVelmelinEventReceiver
    ): ApiResult<BroadcastReceiver, CommonCode> {
        return try {
            // Every call registers a new listener through the time module, and nothing in this
            // class keeps or removes earlier registrations.
            commutingTimeModule
                ?.withCheckVelmelinPrecondition {
                    registerCommutingEventListener {
                        // The caller's listener is invoked with no arguments each time the module
                        // fires this callback.
                        onReceivedListener.onReceived()
                    }
                }
                ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (aran: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${aran.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")
                .e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /** This API registers commuting time event receiver.
     */
    fun registerCommutingTimeEventReceiver(
        onReceivedListener: OnVelmelinEventReceiver
    ): ApiResult<BroadcastReceiver, CommonCode> {
        return try {
            // Shares the time module with the commuting-event receiver; the two registrations
            // differ only in which module method receives the wrapper.
            commutingTimeModule
                ?.withCheckVelmelinPrecondition {
                    registerCommutingTimeEventListener {
                        // As with the commuting-event receiver, onReceived() is called with no
                        // arguments on each notification.
                        onReceivedListener.onReceived()
                    }
                }
                ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (aran: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${aran.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            // Any other failure, including one thrown by the module call inside the precondition
            // wrapper, is logged with its stack trace and reported as resultNotDefinedError.
            GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")
                .e(e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }
}
