/*
 * Wraps one trip event module, chosen by version, behind five calls that each return an ApiResult.
 * At construction the application context is put into the module registry and read back through
 * injectContext. Its version name is then compared with each candidate module class's declared
 * version to pick and instantiate one module. Every public method follows the same path: log the
 * calling method when a matching stack frame exists, delegate to the module and cast its result,
 * or return resultNotSupportedVelmelinVersion when no module was resolved. SecurityException
 * becomes resultNotAllowedPackage, and every other exception becomes resultNotDefinedError after
 * logging.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.trip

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
import com.samsung.android.rubin.sdk.common.servicelocator.logError
import com.samsung.android.rubin.sdk.common.servicelocator.logInfo
import com.samsung.android.rubin.sdk.module.fence.FenceVersionUtil
import com.samsung.android.rubin.sdk.module.fence.ModuleRegistry
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.inferenceengine.trip.event.TripEventModule
import com.samsung.android.rubin.sdk.module.inferenceengine.trip.event.tripEventModules
import com.samsung.android.rubin.sdk.module.inferenceengine.trip.model.TripEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.trip.model.TripLocation

/**
 * All registry and module work runs in the initializer, so a failed context lookup throws
 * NotRegisteredException from the constructor. The public methods' catch blocks do not cover that
 * failure.
 */
class VelmelinTripApi(ctx: Context) : SupportedVelmelinApi {

    /**
     * The lazy only caches the lambda. The map lookup runs again on every injectContext() call.
     */
    private val injectContext: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                // A missing entry yields null, and casting null to Context throws, as does an
                // entry of another type. Both failures are rethrown as NotRegisteredException.
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // An exception message can be null, so orEmpty gives the new exception an empty
                // message in that case.
                throw NotRegisteredException(e.message.orEmpty())
            }
        }
    }

    /**
     * Resolved once during construction. It ends up null when no candidate's version is at or
     * below the installed one, when the chosen class has no constructor, or when its instance is
     * not a TripEventModule. Each API method below turns that null into
     * resultNotSupportedVelmelinVersion.
     */
    private val tripEventModule: TripEventModule? = run {
        // The registry is given the application context rather than the ctx argument, so it does
        // not keep a reference to a shorter-lived context.
        val applicationContext = ctx.applicationContext
        // Registers the application context before injectContext() runs below. That call reads the
        // Context back from VelmelinSdkSL.moduleMap, so moving it after this step would make the
        // lookup fail.
        ModuleRegistry.putModule(
            applicationContext,
            "null cannot be cast to non-null type kotlin.Any",
            Context::class.java,
            applicationContext
        )
        // Candidate module classes. Each one's declared Velmelin version is read below.
        val moduleClasses = tripEventModules
        val context = injectContext()
        val versionName = FenceVersionUtil.getVersionName(context)
        // Wrapping the version name in AppVersion lets it be ordered against the candidates'
        // versions with <= and maxByOrNull.
        val velmelinVersion = AppVersion(versionName)
        // Pick the newest module that the installed Velmelin version supports
        moduleClasses.map {
            // A class with no declared version is given UNKNOWN_VERSION, so it still takes part in
            // the filter. For candidates at versions A < B, an installed version between A and B
            // keeps only A, and one at or above B picks B. The first declared constructor is
            // called with no arguments, so it must take none.
            VelmelinModule(
                it,
                it.getVelmelinVersion() ?: UNKNOWN_VERSION
            )
        }.filter { it.version <= velmelinVersion }.maxByOrNull { it.version }?.clazz?.constructors?.firstOrNull()
            ?.newInstance() as? TripEventModule
    }

    /**
     * Always a one-element list. Its element is null when no module was resolved.
     */
    override val modules: List<Any?> by lazy {
        listOf(tripEventModule)
    }

    /**
     * Get all trip events.
     *
     * @return <List<TripEvent>, CommonCode>
     */
    fun getTripEvents(): ApiResult<List<TripEvent>, CommonCode> {
        // Each public method below repeats this try and catch shape. Only the delegated module
        // call and the result type change.
        return try {
            // Stays null when tripEventModule is null, which selects the fallback error below.
            var result: ApiResult<List<TripEvent>, CommonCode>? = null

            tripEventModule?.let {
                // Log which API method of this class the caller used
                val stacktrace = Thread.currentThread().stackTrace
                // This only logs which method was used. It takes the first stack frame whose text
                // matches ".Velmelin…Api.", and the captured method name may not start with 'k'
                // or 't'. If no frame matches, nothing is logged and the call still goes through.
                stacktrace.map { sw -> sw.toString() }.firstOrNull { it.contains(Regex("\\.Runestone.+Api\\.")) }?.let { stack ->
                    val apiMethod = Regex("\\.Runestone.+Api\\.([^kt].+)").find(stack)?.groupValues?.get(1)
                    // The message carries the module's runtime class name and the captured method
                    // text, which may be null if the second regex finds no match.
                    logInfo(
                        GeneralPreferenceResultCode.logger,
                        "[1.3.38]Called module : ${it::class.simpleName} -> $apiMethod"
                    )
                }

                // Generic arguments are erased, so this cast only checks that the value is an
                // ApiResult. A wrong element type would surface later, in the caller.
                result = it.getTripEvents() as ApiResult<List<TripEvent>, CommonCode>
            }

            // Reached with null only when no module was resolved at construction.
            result ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            // Only the message is logged here. The generic clause below logs the full stack trace.
            logError(GeneralPreferenceResultCode.logger, "Api result not available, ${e.message}")
            // Shares its code with the generic failure, so callers cannot tell these two cases
            // apart by code.
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(
                GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"),
                e.stackTraceToString()
            )
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Get the trip events that have occurred since a certain point in time.
     *
     * @param from The point in time from which trip events are requested.
     * @return <List<TripEvent>, CommonCode>
     */
    fun getTripEvents(from: Long): ApiResult<List<TripEvent>, CommonCode> {
        return try {
            var result: ApiResult<List<TripEvent>, CommonCode>? = null

            tripEventModule?.let {
                val stacktrace = Thread.currentThread().stackTrace
                // Frame strings look like "pkg.RunestoneFooApi.getTripEvents(RunestoneFooApi.kt)".
                // The greedy ".+Api\." first reaches the "Api." before "kt", and the [^kt] rule
                // then forces a backtrack to the "Api." before the method name. The capture is
                // then "getTripEvents(RunestoneFooApi.kt)".
                stacktrace.map { sw -> sw.toString() }.firstOrNull { it.contains(Regex("\\.Runestone.+Api\\.")) }?.let { stack ->
                    val apiMethod = Regex("\\.Runestone.+Api\\.([^kt].+)").find(stack)?.groupValues?.get(1)
                    logInfo(
                        GeneralPreferenceResultCode.logger,
                        "[1.3.38]Called module : ${it::class.simpleName} -> $apiMethod"
                    )
                }

                // The from value is passed on unchanged. This method applies no range check, so
                // any limits are the module's.
                result = it.getTripEvents(from) as ApiResult<List<TripEvent>, CommonCode>
            }

            // Same fallback as the call without arguments: no module means
            // resultNotSupportedVelmelinVersion.
            result ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            // Same error mapping as the call without arguments.
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(
                GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"),
                e.stackTraceToString()
            )
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Get the trip event that occurred most recently
     *
     * @return <TripEvent, CommonCode>
     */
    fun getLastTripEvent(): ApiResult<TripEvent, CommonCode> {
        // Same structure as getTripEvents, but the result holds a single TripEvent rather than a
        // list.
        return try {
            var result: ApiResult<TripEvent, CommonCode>? = null

            tripEventModule?.let {
                val stacktrace = Thread.currentThread().stackTrace
                stacktrace.map { sw -> sw.toString() }.firstOrNull { it.contains(Regex("\\.Runestone.+Api\\.")) }?.let { stack ->
                    val apiMethod = Regex("\\.Runestone.+Api\\.([^kt].+)").find(stack)?.groupValues?.get(1)
                    logInfo(
                        GeneralPreferenceResultCode.logger,
                        "[1.3.38]Called module : ${it::class.simpleName} -> $apiMethod"
                    )
                }

                // A missing event is reported however the module chooses. This method adds no
                // empty-case handling of its own.
                result = it.getLastTripEvent() as ApiResult<TripEvent, CommonCode>
            }

            result ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(
                GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"),
                e.stackTraceToString()
            )
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Get the location of a corresponding trip event
     *
     * @param tripId Trip id of the trip of which location you want to get.
     * @return <List<TripLocation>, CommonCode>
     */
    fun getTripLocations(tripId: Long): ApiResult<List<TripLocation>, CommonCode> {
        // Returns the locations for one trip through the same delegate, fallback and error
        // mapping.
        return try {
            var result: ApiResult<List<TripLocation>, CommonCode>? = null

            tripEventModule?.let {
                val stacktrace = Thread.currentThread().stackTrace
                stacktrace.map { sw -> sw.toString() }.firstOrNull { it.contains(Regex("\\.Runestone.+Api\\.")) }?.let { stack ->
                    val apiMethod = Regex("\\.Runestone.+Api\\.([^kt].+)").find(stack)?.groupValues?.get(1)
                    logInfo(
                        GeneralPreferenceResultCode.logger,
                        "[1.3.38]Called module : ${it::class.simpleName} -> $apiMethod"
                    )
                }

                // The tripId is forwarded unchanged and is not checked here.
                result = it.getTripLocations(tripId) as ApiResult<List<TripLocation>, CommonCode>
            }

            result ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(
                GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"),
                e.stackTraceToString()
            )
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Registers a callback for trip events and returns the BroadcastReceiver the module creates,
     * wrapped in an ApiResult.
     */
    fun registerTripEventReceiver(
        onReceivedListener: OnVelmelinEventReceiver
    ): ApiResult<BroadcastReceiver, CommonCode> {
        return try {
            var result: ApiResult<BroadcastReceiver, CommonCode>? = null

            tripEventModule?.let {
                val stacktrace = Thread.currentThread().stackTrace
                stacktrace.map { sw -> sw.toString() }.firstOrNull { it.contains(Regex("\\.Runestone.+Api\\.")) }?.let { stack ->
                    val apiMethod = Regex("\\.Runestone.+Api\\.([^kt].+)").find(stack)?.groupValues?.get(1)
                    logInfo(
                        GeneralPreferenceResultCode.logger,
                        "[1.3.38]Called module : ${it::class.simpleName} -> $apiMethod"
                    )
                }

                // The module gets a lambda rather than the listener itself. Each time the module
                // invokes it, onReceived() runs with no arguments, so any event data the module
                // supplies is not forwarded.
                result = it.registerListener {
                    onReceivedListener.onReceived()
                } as ApiResult<BroadcastReceiver, CommonCode>
            }

            // With no module nothing is registered and no receiver is returned, only
            // resultNotSupportedVelmelinVersion.
            result ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            // A SecurityException thrown while the module registers is returned as
            // resultNotAllowedPackage rather than propagated.
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(
                GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"),
                e.stackTraceToString()
            )
            // Any other registration failure is logged with its full stack trace and returned as
            // resultNotDefinedError.
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }
}
