/*
 * Provides driving-event queries and listener registration backed by a version-matched module. The
 * first init block stores the application context in ModuleRegistry; the second reads the
 * installed Velmelin version through injectContext, then picks and instantiates the newest
 * compatible driving event module class. Kotlin runs init blocks in declaration order, which this
 * setup depends on. Each public method hands that possibly-null module to
 * withCheckVelmelinPrecondition with CommonCode and calls the module only inside the lambda.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.driving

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
import com.samsung.android.rubin.sdk.module.inferenceengine.driving.event.DrivingEventModule
import com.samsung.android.rubin.sdk.module.inferenceengine.driving.event.drivingEventModules
import com.samsung.android.rubin.sdk.module.inferenceengine.driving.model.DrivingEvent
import com.samsung.android.rubin.sdk.util.withCheckVelmelinPrecondition

class VelmelinDrivingApi(ctx:Context): SupportedVelmelinApi {

    /**
     * Each call looks up Context in VelmelinSdkSL.moduleMap. Any exception there, including a
     * failed cast of a missing entry, is rethrown as NotRegisteredException carrying the original
     * message.
     */
    private val injectContext: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e:Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    init {
        // The application context, not ctx itself, is what gets stored.
        val applicationContext = ctx.applicationContext
        ModuleRegistry.putModule(
            applicationContext , "null cannot be cast to non-null type kotlin.Any" , Context::class.java , applicationContext
        )
    }

    /**
     * The list is empty when no module was chosen, because listOfNotNull drops the null.
     */
    override val modules: List<Any> by lazy {
        listOfNotNull(
            drivingEventModule
        )
    }

    private val drivingEventModule: DrivingEventModule?

    init {
        // Picks the newest module whose Velmelin version does not exceed the installed version
        val modules = drivingEventModules
        // Reads the installed Velmelin version through injectContext, so the Context registration
        // in the earlier init block must run first. Kotlin runs init blocks in declaration order,
        // which guarantees it.
        val appVersion = AppVersion(FenceVersionUtil.getAppVersion2(injectContext()))
        // For example, with module versions 1.0, 2.0 and 3.0 and installed version 2.5, the filter
        // keeps 1.0 and 2.0, and maxWithOrNull picks 2.0. The result is null if nothing passes the
        // filter or the class has no constructors. It is also null if the instance is not a
        // DrivingEventModule. The first constructor is invoked with no arguments.
        drivingEventModule = modules
            .map {
                VelmelinModule(
                    it ,
                    it.getVelmelinVersion()
                        ?: UNKNOWN_VERSION
                )
            }
            .filter {
                it.version <= appVersion
            }
            .maxWithOrNull(compareBy {
                it.version
            })
            ?.clazz
            ?.constructors
            ?.getOrNull(0)
            ?.newInstance()
            ?.let { instance ->
                instance as? DrivingEventModule
            }
    }

    /**
     * The from value is passed to the module unchanged.
     */
    fun getDrivingEvents(from: Long): ApiResult<List<DrivingEvent>, CommonCode> {
        return withCheckVelmelinPrecondition(drivingEventModule, CommonCode) {
            it.getDrivingEvents(from)
        }
    }

    fun getLastDrivingEvent(): ApiResult<DrivingEvent?, CommonCode> {
        return withCheckVelmelinPrecondition(drivingEventModule, CommonCode) {
            it.getLastDrivingEvent()
        }
    }

    /**
     * A bound reference to onReceived lets the module call the caller's listener, and the module
     * supplies the returned BroadcastReceiver.
     */
    fun registerDrivingEventReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        return withCheckVelmelinPrecondition(drivingEventModule, CommonCode) {
            it.registerListener(onReceivedListener::onReceived)
        }
    }

    /**
     * This overload calls the module's getDrivingEvents with no start value.
     */
    fun getDrivingEvents(): ApiResult<List<DrivingEvent>, CommonCode> {
        return withCheckVelmelinPrecondition(drivingEventModule, CommonCode) {
            it.getDrivingEvents()
        }
    }
}
