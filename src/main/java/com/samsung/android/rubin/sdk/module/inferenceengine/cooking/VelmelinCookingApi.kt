/*
 * Exposes cooking-event queries and a cooking-event receiver registration, all backed by one
 * version-matched module chosen at construction. Construction registers the application context,
 * then instantiates the highest-versioned class from cookingEventModules that is not newer than
 * the installed app. Each public method logs its caller and delegates to that module. It turns a
 * missing module or a thrown Exception into ApiResult.ERROR with a CommonCode, so only
 * non-Exception throwables reach callers.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.cooking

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
import com.samsung.android.rubin.sdk.module.inferenceengine.cooking.cookingtime.CookingEventModule
import com.samsung.android.rubin.sdk.module.inferenceengine.cooking.cookingtime.cookingEventModules
import com.samsung.android.rubin.sdk.module.inferenceengine.cooking.model.CookingEvent
import kotlin.LazyThreadSafetyMode

class VelmelinCookingApi(ctx: Context) : SupportedVelmelinApi {

    /**
     * Lazily holds a lambda, so each invoke repeats the lookup in VelmelinSdkSL.moduleMap. A
     * missing entry fails the cast to non-null Context and, like any other lookup failure,
     * surfaces as NotRegisteredException with the cause's message or an empty one.
     */
    private val injectContext: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this registration
     * happens before the cookingEventModule initializer below calls injectContext. Moving it after
     * that property would run the lookup first.
     */
    init {
        ctx.applicationContext.let {
            ModuleRegistry.putModule(
                it,
                "null cannot be cast to non-null type kotlin.Any",
                Context::class.java,
                it,
            )
        }
    }

    // Picks the newest module whose version the installed Velmelin app supports.
    private val cookingEventModule: CookingEventModule? =
        cookingEventModules.let { moduleClasses ->
            val appVersion = AppVersion(FenceVersionUtil.getAppVersionName(injectContext.invoke()))
            // Classes whose getVelmelinVersion is null compare as UNKNOWN_VERSION. Modules at 1.0,
            // 2.0 and 3.0 with app version 2.5 select 2.0. The result is null when nothing
            // qualifies, when the class has no constructor, or when the instance is not a
            // CookingEventModule. Exceptions here escape the constructor.
            moduleClasses
                .map {
                    VelmelinModule(
                        it,
                        it.getVelmelinVersion()
                            ?: UNKNOWN_VERSION,
                    )
                }
                .filter { it.version <= appVersion }
                .maxByOrNull { it.version }
                ?.let { module -> module.clazz.constructors.firstOrNull()?.newInstance() as? CookingEventModule }
        }

    /**
     * Holds the selected module, or is empty when none was selected; it is built once on first
     * access.
     */
    override val modules: List<Any> by lazy {
        listOfNotNull(
            cookingEventModule,
        )
    }

    /**
     * Returns the module's cooking events without a time range. Because runCatching is inline, the
     * returns inside it leave the whole function, so only thrown throwables reach getOrElse.
     * CommonCode is the with receiver, which is how the bare result codes resolve.
     */
    fun getCookingEvents(): ApiResult<List<CookingEvent>, CommonCode> =
        with(CommonCode) {
            runCatching {
                if (cookingEventModule != null) {
                    // Logs which public API method called the module, taken from the call stack.
                    Thread.currentThread().stackTrace
                        .map { it.toString() }
                        .firstOrNull { Regex("\\.Runestone.+Api\\.").containsMatchIn(it) }
                        ?.let { stack ->
                            val caller = Regex("\\.Runestone.+Api\\.([^kt].+)").find(stack)?.groupValues?.get(1)
                            // The group captures the text after "Api." unless that text begins
                            // with k or t. For the frame
                            // "a.RunestoneCookingApi.getCookingEvents(X.kt:90)" it yields
                            // "getCookingEvents(X.kt:90)". If no frame matches, nothing is logged.
                            GeneralPreferenceResultCode.logger.i("[1.3.38]Called module : ${cookingEventModule::class.simpleName} -> $caller")
                        }
                }
                // The second return exits the whole function, so a null module yields
                // resultNotSupportedVelmelinVersion without reaching getOrElse.
                return cookingEventModule?.getCookingEvents() ?: return ApiResult.ERROR(resultNotSupportedVelmelinVersion)
            }.getOrElse {
                // SecurityException must be tested before the general Exception branch, which
                // would otherwise absorb it. Throwables that are not Exceptions, such as Errors,
                // are rethrown unchanged.
                return when (it) {
                    is SecurityException -> ApiResult.ERROR(resultNotAllowedPackage)
                    is ApiResultNotAvailableException -> {
                        // This case logs only the message, while other exceptions log a full stack
                        // trace; both map to resultNotDefinedError.
                        GeneralPreferenceResultCode.logger.e("Api result not available, ${it.message}")
                        ApiResult.ERROR(resultNotDefinedError)
                    }

                    is Exception -> {
                        GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")
                            .e(it.stackTraceToString())
                        ApiResult.ERROR(resultNotDefinedError)
                    }

                    else -> throw it
                }
            }
        }

    /**
     * Registers with the selected module and returns the resulting BroadcastReceiver. The module's
     * callback is adapted so that each invocation calls onReceivedListener.onReceived() with no
     * event data.
     */
    fun registerCookingEventReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> =
        with(CommonCode) {
            runCatching {
                if (cookingEventModule != null) {
                    // Logs which public API method called the module, taken from the call stack.
                    Thread.currentThread().stackTrace
                        .map { it.toString() }
                        .firstOrNull { Regex("\\.Runestone.+Api\\.").containsMatchIn(it) }
                        ?.let { stack ->
                            val caller = Regex("\\.Runestone.+Api\\.([^kt].+)").find(stack)?.groupValues?.get(1)
                            GeneralPreferenceResultCode.logger.i("[1.3.38]Called module : ${cookingEventModule::class.simpleName} -> $caller")
                        }
                }
                // A null module returns resultNotSupportedVelmelinVersion instead of a receiver.
                return cookingEventModule?.registerListener { onReceivedListener.onReceived() }
                    ?: return ApiResult.ERROR(resultNotSupportedVelmelinVersion)
            }.getOrElse {
                // Uses the same mapping as getCookingEvents: permission failures become
                // resultNotAllowedPackage, and other Exceptions become resultNotDefinedError.
                return when (it) {
                    is SecurityException -> ApiResult.ERROR(resultNotAllowedPackage)
                    is ApiResultNotAvailableException -> {
                        GeneralPreferenceResultCode.logger.e("Api result not available, ${it.message}")
                        ApiResult.ERROR(resultNotDefinedError)
                    }

                    is Exception -> {
                        GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")
                            .e(it.stackTraceToString())
                        ApiResult.ERROR(resultNotDefinedError)
                    }

                    else -> throw it
                }
            }
        }

    /**
     * This range overload passes both timestamps to the module unchanged; their units and order
     * are not validated here.
     */
    fun getCookingEvents(
        startTimestamp: Long,
        endTimestamp: Long
    ): ApiResult<List<CookingEvent>, CommonCode> =
        with(CommonCode) {
            runCatching {
                if (cookingEventModule != null) {
                    // Logs which public API method called the module, taken from the call stack.
                    Thread.currentThread().stackTrace
                        .map { it.toString() }
                        .firstOrNull { Regex("\\.Runestone.+Api\\.").containsMatchIn(it) }
                        ?.let { stack ->
                            val caller = Regex("\\.Runestone.+Api\\.([^kt].+)").find(stack)?.groupValues?.get(1)
                            GeneralPreferenceResultCode.logger.i("[1.3.38]Called module : ${cookingEventModule::class.simpleName} -> $caller")
                        }
                }
                // A null module returns resultNotSupportedVelmelinVersion through the second
                // return, which exits the function.
                return cookingEventModule?.getCookingEvents(startTimestamp, endTimestamp)
                    ?: return ApiResult.ERROR(resultNotSupportedVelmelinVersion)
            }.getOrElse {
                // Exceptions the module throws for this range follow the same mapping as the other
                // two methods.
                return when (it) {
                    is SecurityException -> ApiResult.ERROR(resultNotAllowedPackage)
                    is ApiResultNotAvailableException -> {
                        GeneralPreferenceResultCode.logger.e("Api result not available, ${it.message}")
                        ApiResult.ERROR(resultNotDefinedError)
                    }

                    is Exception -> {
                        GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")
                            .e(it.stackTraceToString())
                        ApiResult.ERROR(resultNotDefinedError)
                    }

                    else -> throw it
                }
            }
        }
}
