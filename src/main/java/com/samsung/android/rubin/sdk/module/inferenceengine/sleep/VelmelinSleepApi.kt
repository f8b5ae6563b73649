/*
 * Exposes sleep-time, wake-time and sleep-pattern queries and event receivers by sending each call
 * to a module implementation picked once, at construction, from the candidates the installed
 * Velmelin version supports. The constructor registers the application context, reads the
 * installed version through a Context lookup, and stores one nullable module per kind. Those three
 * fields are the only state the public methods read. Each method takes its module, logs the
 * calling API method when one is found on the stack, and delegates. A missing module, a null
 * answer or a thrown exception becomes an ApiResult.ERROR carrying a CommonCode.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.sleep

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
import com.samsung.android.rubin.sdk.common.servicelocator.i
import com.samsung.android.rubin.sdk.module.fence.FenceVersionUtil
import com.samsung.android.rubin.sdk.module.fence.ModuleRegistry
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model.SleepPattern
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model.SleepTime
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model.SleepTimeStats
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model.WakeTime
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.sleeppattern.SleepPatternModule
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.sleeppattern.sleepPatternModules
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.sleeptime.SleepTimeModule
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.sleeptime.sleepTimeModules
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.waketime.WakeTimeModule
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.waketime.wakeTimeModules

/**
 * modules lists the three selections in the order sleep time, wake time, sleep pattern, with null
 * for any kind that did not resolve; it is built on first access, after init has set all three
 * fields.
 */
class VelmelinSleepApi(ctx: Context) : SupportedVelmelinApi {
    /**
     * The lazy value is itself a function, so each injectContext() call repeats the lookup in
     * VelmelinSdkSL.moduleMap rather than caching one Context.
     */
    private val injectContext by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { {
             try {
                 // When the map holds no Context entry, casting the null result to the non-null
                 // Context type throws, which lands in the catch below.
                 VelmelinSdkSL.moduleMap[Context::class.java] as Context
             } catch (e: Exception) {
                 // Any lookup or cast failure is rethrown as NotRegisteredException, with an empty
                 // message when the cause has none; because init calls injectContext(), this
                 // escapes the constructor and no instance is created.
                 throw NotRegisteredException(e.message ?: "")
             }
    }}

    /**
     * Each module field is null when no candidate qualified or the built object was not of the
     * expected type; the methods using it then return resultNotSupportedVelmelinVersion without
     * calling any module.
     */
    private val sleepTimeModule: SleepTimeModule?
    private val wakeTimeModule: WakeTimeModule?
    private val sleepPatternModule: SleepPatternModule?

    override val modules: List<Any?> by lazy { listOf(sleepTimeModule, wakeTimeModule, sleepPatternModule) }

    init {
        // Registration uses the application-wide context rather than the passed ctx, so the
        // registered value is not tied to the lifetime of a single component.
        val applicationContext = ctx.applicationContext
        // This runs before the three injectContext() calls below, which read a Context back out of
        // VelmelinSdkSL.moduleMap.
        ModuleRegistry.putModule(applicationContext, "null cannot be cast to non-null type kotlin.Any", Context::class.java, applicationContext)

        // Pick the newest module implementation that the installed Velmelin version supports
        val sleepTimeModules = com.samsung.android.rubin.sdk.module.inferenceengine.sleep.sleeptime.sleepTimeModules
        // The installed version is read separately for each module kind, each time through a fresh
        // map lookup.
        val sleepTimeVersion = AppVersion(FenceVersionUtil.getAppVersion2(injectContext()))
        // Each candidate class gets its declared Velmelin version, or UNKNOWN_VERSION if it
        // declares none. Candidates newer than the installed version are dropped, and the highest
        // remaining one is built through its first constructor with no arguments. For example,
        // with candidates 1.0, 2.0 and 3.0 and an installed 2.5, the 2.0 class is chosen. If
        // nothing qualifies or the instance is not a SleepTimeModule, the field stays null and
        // every sleep-time call reports an unsupported version.
        sleepTimeModule = sleepTimeModules.map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }.filter {
            it.version <= sleepTimeVersion
        }.maxByOrNull { it.version }?.clazz?.constructors?.firstOrNull()?.newInstance() as? SleepTimeModule

        // Wake-time candidates follow the same filter-and-pick rule as sleep time, leaving
        // wakeTimeModule null when none fits.
        val wakeTimeModules = com.samsung.android.rubin.sdk.module.inferenceengine.sleep.waketime.wakeTimeModules
        val wakeTimeVersion = AppVersion(FenceVersionUtil.getAppVersion2(injectContext()))
        wakeTimeModule = wakeTimeModules.map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }.filter {
            it.version <= wakeTimeVersion
        }.maxByOrNull { it.version }?.clazz?.constructors?.firstOrNull()?.newInstance() as? WakeTimeModule

        // One sleep-pattern selection backs both getSleepPatterns and getSleepTimeStats.
        val sleepPatternModules = com.samsung.android.rubin.sdk.module.inferenceengine.sleep.sleeppattern.sleepPatternModules
        val sleepPatternVersion = AppVersion(FenceVersionUtil.getAppVersion2(injectContext()))
        sleepPatternModule = sleepPatternModules.map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }.filter {
            it.version <= sleepPatternVersion
        }.maxByOrNull { it.version }?.clazz?.constructors?.firstOrNull()?.newInstance() as? SleepPatternModule
    }

    /**
     * Possible outcomes: the module's own result when it is non-null;
     * resultNotSupportedVelmelinVersion when no module was selected or the module answered null;
     * resultNotAllowedPackage on a SecurityException; resultNotDefinedError for any other
     * exception, after logging it.
     */
    fun getSleepPatterns(): ApiResult<List<SleepPattern>, CommonCode> {
        val sleepPatternModule = this.sleepPatternModule
        return try {
            if (sleepPatternModule != null) {
                // Log which public API method is calling the module
                val caller = Thread.currentThread().stackTrace.map { it.toString() }
                    .firstOrNull { stack -> Regex("\\.Runestone.+Api\\.").containsMatchIn(stack) }
                // The frame searched for is the first stack entry whose text contains
                // ".Runestone", then any characters, then "Api."; when none is on the stack,
                // nothing is logged and the call still goes ahead.
                if (caller != null) {
                    // Group 1 must start with a character other than k or t, so the greedy match
                    // backs off from the ".kt" file suffix. For example,
                    // "x.RunestoneSleepApi.getSleepTimes(RunestoneSleepApi.kt:10)" yields
                    // "getSleepTimes(RunestoneSleepApi.kt:10)".
                    val methodName = Regex("\\.Runestone.+Api\\.([^kt].+)").find(caller)?.groupValues?.get(1)
                    i(VelmelinSdkSL.get(), "[1.3.38]Called module : ${sleepPatternModule::class.simpleName} -> $methodName")
                }
                // A non-null answer is returned from inside the try; a null one falls through to
                // the unsupported-version error, so callers cannot tell a null module answer from
                // a missing module.
                sleepPatternModule.getSleepPatterns()?.let { return it }
            }
            ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            // Only the exception message is logged here, not its stack trace.
            e(GeneralPreferenceResultCode.logger, "Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            e(GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"), e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Reads the same sleepPatternModule as getSleepPatterns, so both methods report an unsupported
     * version together when that selection is null; the error mapping is identical.
     */
    fun getSleepTimeStats(): ApiResult<List<SleepTimeStats>, CommonCode> {
        val sleepPatternModule = this.sleepPatternModule
        return try {
            if (sleepPatternModule != null) {
                // Log which public API method is calling the module
                val caller = Thread.currentThread().stackTrace.map { it.toString() }
                    .firstOrNull { stack -> Regex("\\.Runestone.+Api\\.").containsMatchIn(stack) }
                if (caller != null) {
                    val methodName = Regex("\\.Runestone.+Api\\.([^kt].+)").find(caller)?.groupValues?.get(1)
                    i(VelmelinSdkSL.get(), "[1.3.38]Called module : ${sleepPatternModule::class.simpleName} -> $methodName")
                }
                // A null from getSleepTimeStats is treated the same as having no module at all.
                sleepPatternModule.getSleepTimeStats()?.let { return it }
            }
            ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            e(GeneralPreferenceResultCode.logger, "Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            e(GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"), e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Uses sleepTimeModule, the same selection that backs registerSleepTimeReceiver, so both fail
     * together when it is null.
     */
    fun getSleepTimes(): ApiResult<List<SleepTime>, CommonCode> {
        val sleepTimeModule = this.sleepTimeModule
        return try {
            if (sleepTimeModule != null) {
                // Log which public API method is calling the module
                val caller = Thread.currentThread().stackTrace.map { it.toString() }
                    .firstOrNull { stack -> Regex("\\.Runestone.+Api\\.").containsMatchIn(stack) }
                if (caller != null) {
                    val methodName = Regex("\\.Runestone.+Api\\.([^kt].+)").find(caller)?.groupValues?.get(1)
                    i(VelmelinSdkSL.get(), "[1.3.38]Called module : ${sleepTimeModule::class.simpleName} -> $methodName")
                }
                // Returns the module's result unchanged when it is non-null; otherwise control
                // reaches the unsupported-version error.
                sleepTimeModule.getSleepTimes()?.let { return it }
            }
            ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            e(GeneralPreferenceResultCode.logger, "Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            e(GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"), e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Backed by wakeTimeModule alone, with the same error mapping as the other queries.
     */
    fun getWakeTimes(): ApiResult<List<WakeTime>, CommonCode> {
        val wakeTimeModule = this.wakeTimeModule
        return try {
            if (wakeTimeModule != null) {
                // Log which public API method is calling the module
                val caller = Thread.currentThread().stackTrace.map { it.toString() }
                    .firstOrNull { stack -> Regex("\\.Runestone.+Api\\.").containsMatchIn(stack) }
                if (caller != null) {
                    val methodName = Regex("\\.Runestone.+Api\\.([^kt].+)").find(caller)?.groupValues?.get(1)
                    i(VelmelinSdkSL.get(), "[1.3.38]Called module : ${wakeTimeModule::class.simpleName} -> $methodName")
                }
                // A null list result from the module falls through to
                // resultNotSupportedVelmelinVersion.
                wakeTimeModule.getWakeTimes()?.let { return it }
            }
            ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            e(GeneralPreferenceResultCode.logger, "Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            e(GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"), e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * The module receives a bound reference to the listener's onReceived rather than the listener
     * object. On success the BroadcastReceiver in the result is whatever the module returned.
     * Failures use the same error mapping as the queries.
     */
    fun registerSleepTimeReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        val sleepTimeModule = this.sleepTimeModule
        return try {
            if (sleepTimeModule != null) {
                // Log which public API method is calling the module
                val caller = Thread.currentThread().stackTrace.map { it.toString() }
                    .firstOrNull { stack -> Regex("\\.Runestone.+Api\\.").containsMatchIn(stack) }
                if (caller != null) {
                    val methodName = Regex("\\.Runestone.+Api\\.([^kt].+)").find(caller)?.groupValues?.get(1)
                    i(VelmelinSdkSL.get(), "[1.3.38]Called module : ${sleepTimeModule::class.simpleName} -> $methodName")
                }
                // A null from registerListener means no receiver came back, and is reported as an
                // unsupported version.
                sleepTimeModule.registerListener(onReceivedListener::onReceived)?.let { return it }
            }
            ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            e(GeneralPreferenceResultCode.logger, "Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            e(GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"), e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Mirrors registerSleepTimeReceiver but is backed by wakeTimeModule, so it fails with the
     * wake-time queries when that selection is null.
     */
    fun registerWakeTimeReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        val wakeTimeModule = this.wakeTimeModule
        return try {
            if (wakeTimeModule != null) {
                // Log which public API method is calling the module
                val caller = Thread.currentThread().stackTrace.map { it.toString() }
                    .firstOrNull { stack -> Regex("\\.Runestone.+Api\\.").containsMatchIn(stack) }
                if (caller != null) {
                    val methodName = Regex("\\.Runestone.+Api\\.([^kt].+)").find(caller)?.groupValues?.get(1)
                    i(VelmelinSdkSL.get(), "[1.3.38]Called module : ${wakeTimeModule::class.simpleName} -> $methodName")
                }
                // As with sleep time, a null result here yields resultNotSupportedVelmelinVersion
                // rather than a distinct error code.
                wakeTimeModule.registerListener(onReceivedListener::onReceived)?.let { return it }
            }
            ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            e(GeneralPreferenceResultCode.logger, "Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            e(GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"), e.stackTraceToString())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }
}
