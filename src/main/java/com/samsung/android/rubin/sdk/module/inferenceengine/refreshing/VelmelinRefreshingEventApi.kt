/*
 * Chooses, when constructed, the newest refreshing-event module whose Velmelin version does not
 * exceed the installed app's version, then forwards every query and listener registration to that
 * single instance. Construction stores the application context in ModuleRegistry and then resolves
 * the module. Each public method passes the module, which may be null, to
 * withCheckVelmelinPrecondition with CommonCode.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.refreshing

import android.content.BroadcastReceiver
import android.content.Context
import com.samsung.android.rubin.sdk.common.AppVersion
import com.samsung.android.rubin.sdk.common.OnVelmelinEventReceiver
import com.samsung.android.rubin.sdk.common.VelmelinModule
import com.samsung.android.rubin.sdk.common.SupportedVelmelinApi
import com.samsung.android.rubin.sdk.common.UNKNOWN_VERSION
import com.samsung.android.rubin.sdk.common.getVelmelinVersion
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.module.fence.FenceVersionUtil
import com.samsung.android.rubin.sdk.module.fence.ModuleRegistry
import com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.event.RefreshingEventModule
import com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.event.refreshingEventModules
import com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model.RefreshingCategory
import com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model.RefreshingEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model.SpecificRefreshingEvent
import com.samsung.android.rubin.sdk.util.withCheckVelmelinPrecondition
import kotlin.LazyThreadSafetyMode

class VelmelinRefreshingEventApi(ctx: Context) : SupportedVelmelinApi {
    /**
     * The lazy caches only the lambda, not the Context, so every call looks up moduleMap again;
     * any failure, including a failed cast, is rethrown as NotRegisteredException with the
     * original message.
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
     * Init blocks and property initializers run in declaration order, so this registration happens
     * before refreshingEventModule is computed below.
     */
    init {
        val applicationContext = ctx.applicationContext
        ModuleRegistry.putModule(
            applicationContext,
            "null cannot be cast to non-null type kotlin.Any",
            Context::class.java,
            applicationContext
        )
    }

    // Newest module class whose version the installed Velmelin supports
    private val refreshingEventModule: RefreshingEventModule? = run {
        val moduleClasses = refreshingEventModules
        // Calls injectContext(), so construction fails with NotRegisteredException if moduleMap
        // holds no Context.
        val appVersion = AppVersion(FenceVersionUtil.getAppVersion(injectContext()))
        moduleClasses
            .map {
                // A module whose Velmelin version cannot be read gets UNKNOWN_VERSION instead of
                // being dropped.
                VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION)
            }
            .filter {
                // Example: with module versions 1, 2 and 3 and an app version of 2, modules 1 and
                // 2 pass and maxByOrNull picks 2; if none pass, the chain yields null.
                it.version <= appVersion
            }
            .maxByOrNull {
                // The winner's first declared constructor is invoked with no arguments, and as?
                // leaves null if the instance is not a RefreshingEventModule.
                it.version
            }
            ?.clazz
            ?.constructors
            ?.firstOrNull()
            ?.newInstance() as? RefreshingEventModule
    }

    /**
     * Always a one-element list, holding null when no compatible module was found.
     */
    override val modules: List<Any?> by lazy {
        listOf(refreshingEventModule)
    }

    fun getRefreshingEvents(): ApiResult<List<RefreshingEvent>, CommonCode> {
        // The result of withCheckVelmelinPrecondition is returned unchanged.
        return withCheckVelmelinPrecondition(refreshingEventModule, CommonCode) {
            it.getRefreshingEvents()
        }
    }

    fun getSpecificRefreshingEvents(): ApiResult<List<SpecificRefreshingEvent>, CommonCode> {
        return withCheckVelmelinPrecondition(refreshingEventModule, CommonCode) {
            it.getSpecificRefreshingEvents()
        }
    }

    fun getSpecificRefreshingEventsByCategory(category: RefreshingCategory): ApiResult<List<SpecificRefreshingEvent>, CommonCode> {
        return withCheckVelmelinPrecondition(refreshingEventModule, CommonCode) {
            it.getSpecificRefreshingEventsByCategory(category)
        }
    }

    fun registerRefreshingEventListener(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        return withCheckVelmelinPrecondition(refreshingEventModule, CommonCode) {
            // The module's callback invokes onReceived with no arguments, and the
            // BroadcastReceiver returned by registerListener becomes the result value.
            it.registerListener { onReceivedListener.onReceived() }
        }
    }

    /**
     * Overload scoped by eventId that forwards to the module's method of the same name.
     */
    fun getRefreshingEvents(eventId: Long): ApiResult<List<RefreshingEvent>, CommonCode> {
        return withCheckVelmelinPrecondition(refreshingEventModule, CommonCode) {
            it.getRefreshingEvents(eventId)
        }
    }

    fun getSpecificRefreshingEvents(eventId: Long): ApiResult<List<SpecificRefreshingEvent>, CommonCode> {
        return withCheckVelmelinPrecondition(refreshingEventModule, CommonCode) {
            it.getSpecificRefreshingEvents(eventId)
        }
    }
}
