/*
 * Exposes preferred-device queries by choosing one implementation from a list of candidate modules
 * when it is constructed, then forwarding each call to it. The constructor stores the application
 * context through ModuleRegistry and reads the installed Velmelin version through the registered
 * Context. It then creates an instance of the newest compatible candidate. Every public method
 * hands that possibly-null module and CommonCode to withCheckVelmelinPrecondition, so all six
 * entry points share the same checks and result wrapping.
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
import com.samsung.android.rubin.sdk.common.getVelmelinVersion
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.module.fence.FenceVersionUtil
import com.samsung.android.rubin.sdk.module.fence.ModuleRegistry
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.device.PreferredDeviceModule
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.device.preferredDeviceModules
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.DeviceType
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredDevice
import com.samsung.android.rubin.sdk.util.withCheckVelmelinPrecondition

class VelmelinPreferredDeviceApi constructor(ctx: Context) : SupportedVelmelinApi {

    /**
     * Declared before preferredDeviceModule because Kotlin runs property initializers in
     * declaration order, and that initializer calls injectContext(). The lambda looks the Context
     * up again on every call rather than caching it.
     */
    private val injectContext: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                // The cast throws if the map has no entry or holds something other than a Context.
                // That exception is rethrown as NotRegisteredException with its message, or with
                // an empty message when it has none.
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message.orEmpty())
            }
        }
    }
    /**
     * Runs once per instance during construction and uses the application context rather than the
     * one passed in. The result is null when no candidate passes the version filter, the class has
     * no constructor, or the created object is not a PreferredDeviceModule.
     */
    private val preferredDeviceModule: PreferredDeviceModule? = ctx.applicationContext.let { ctx ->
        ModuleRegistry.putModule(ctx, "null cannot be cast to non-null type kotlin.Any", Context::class.java, ctx)

        // Candidates pair each module with its declared Velmelin version, or UNKNOWN_VERSION when
        // it declares none. Only versions not above the installed app's version are kept. For
        // example, with modules at 1.0, 2.0 and 3.0 and the app at 2.5, the 2.0 module is chosen.
        val preferredDeviceModules = com.samsung.android.rubin.sdk.module.inferenceengine.preferred.device.preferredDeviceModules
        // Runs after putModule above, so the registry write happens before this Context lookup.
        val velmelinVersion = AppVersion(FenceVersionUtil.getAppVersion2(injectContext()))
        // Use the newest module that the installed Velmelin version supports
        preferredDeviceModules
            .map { module -> VelmelinModule(module, module.getVelmelinVersion() ?: UNKNOWN_VERSION) }
            .filter { module ->
                module.version <= velmelinVersion
            }.maxByOrNull { it.version }
            ?.let { module -> module.clazz.constructors.firstOrNull()?.newInstance() } as? PreferredDeviceModule
    }

    /**
     * Holds no elements when no module was selected and exactly one otherwise.
     */
    override val modules: List<Any> by lazy { listOfNotNull(preferredDeviceModule) }

    fun getPreferredDevices(): ApiResult<List<PreferredDevice>, CommonCode> {
        return preferredDeviceModule.withCheckVelmelinPrecondition(
            CommonCode
        ) {
            getPreferredDevices()
        }
    }

    fun getPreferredDevicesForAllConditions(): ApiResult<List<PreferredDevice>, CommonCode> {
        return preferredDeviceModule.withCheckVelmelinPrecondition(
            CommonCode
        ) {
            getPreferredDevicesForAllConditions()
        }
    }

    /**
     * The timestamp reaches the module's method unchanged.
     */
    fun getPreferredDevicesForTimeRange(timestamp: Long): ApiResult<List<PreferredDevice>, CommonCode> {
        return preferredDeviceModule.withCheckVelmelinPrecondition(
            CommonCode
        ) {
            getPreferredDevicesForTimeRange(timestamp)
        }
    }

    fun getPreferredDevicesForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredDevice>, CommonCode> {
        return preferredDeviceModule.withCheckVelmelinPrecondition(
            CommonCode
        ) {
            getPreferredDevicesForTpoContext(tpoContext)
        }
    }

    /**
     * The listener's onReceived is passed as a bound function reference, and the BroadcastReceiver
     * that registerListener returns becomes the block's value.
     */
    fun registerPreferredDevicesReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        return preferredDeviceModule.withCheckVelmelinPrecondition(
            CommonCode
        ) {
            registerListener(onReceivedListener::onReceived)
        }
    }

    /**
     * Uses the same delegation as the no-argument overload, passing the device type through
     * unchanged.
     */
    fun getPreferredDevices(deviceType: DeviceType): ApiResult<List<PreferredDevice>, CommonCode> {
        return preferredDeviceModule.withCheckVelmelinPrecondition(
            CommonCode
        ) {
            getPreferredDevices(deviceType)
        }
    }
}
