/*
 * Exposes preferred-place queries backed by one version-matched PreferredPlacesModule.
 * Construction stores the application context in ModuleRegistry. It then reads a Context back
 * through VelmelinSdkSL and instantiates the newest module class the installed version supports.
 * Every public method hands that possibly-null module to withCheckVelmelinPrecondition and runs
 * its query inside.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred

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
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredPlace
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.places.PreferredPlacesModule
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.places.preferredPlacesModules
import com.samsung.android.rubin.sdk.util.withCheckVelmelinPrecondition
import kotlin.LazyThreadSafetyMode

class VelmelinPreferredPlacesApi(ctx: Context) : SupportedVelmelinApi {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this registration
     * happens before preferredPlacesModule below calls injectContext.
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

    /**
     * The lazy holds a lambda, not a Context, so the map lookup repeats on every injectContext()
     * call.
     */
    private val injectContext: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (exception: Exception) {
                // A missing entry makes the cast fail; that failure is rethrown as
                // NotRegisteredException, using an empty message when the original has none.
                throw NotRegisteredException(exception.message ?: "")
            }
        }
    }

    // Picks the newest module whose required version does not exceed the installed one
    private val preferredPlacesModule: PreferredPlacesModule? = run {
        val moduleClasses = preferredPlacesModules
        val context = injectContext()
        val args = arrayOf<Any>()
        // For example, with an installed version of 3.0 and module classes tagged 2.0 and 3.1, the
        // filter drops 3.1 and maxByOrNull picks 2.0.
        val velmelinVersion = AppVersion(FenceVersionUtil.getVersionName(context))
        // The result is null if no class passes the filter, the chosen class has no constructors,
        // or the new instance is not a PreferredPlacesModule.
        moduleClasses
            .map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }
            .filter { it.version <= velmelinVersion }
            .maxByOrNull { it.version }
            ?.clazz
            ?.constructors
            ?.firstOrNull()
            ?.newInstance(*args) as? PreferredPlacesModule
    }

    /**
     * The list always has one element, which may be null.
     */
    override val modules by lazy { listOf(preferredPlacesModule) }

    /**
     * Each query goes through withCheckVelmelinPrecondition with the same nullable module, so the
     * module's absence is handled there, not in these methods.
     */
    fun getPreferredPlaces(): ApiResult<List<PreferredPlace>, CommonCode> =
        withCheckVelmelinPrecondition(preferredPlacesModule, CommonCode) {
            it.getPreferredPlaces()
        }

    fun getPreferredPlacesForAllConditions(): ApiResult<List<PreferredPlace>, CommonCode> =
        withCheckVelmelinPrecondition(preferredPlacesModule, CommonCode) {
            it.getPreferredPlacesForAllConditions()
        }

    /**
     * The timestamp is passed to the module unchanged.
     */
    fun getPreferredPlacesForTimeRange(timestamp: Long): ApiResult<List<PreferredPlace>, CommonCode> =
        withCheckVelmelinPrecondition(preferredPlacesModule, CommonCode) {
            it.getPreferredPlacesForTimeRange(timestamp)
        }

    fun getPreferredPlacesForTimeRangeWithWeekType(timestamp: Long): ApiResult<List<PreferredPlace>, CommonCode> =
        withCheckVelmelinPrecondition(preferredPlacesModule, CommonCode) {
            it.getPreferredPlacesForTimeRangeWithWeekType(timestamp)
        }

    /**
     * The BroadcastReceiver returned by the module's registerListener becomes the success value.
     */
    fun registerPreferredPlacesReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> =
        withCheckVelmelinPrecondition(preferredPlacesModule, CommonCode) {
            it.registerListener {
                // Each module event is forwarded as a call to onReceived() with no arguments.
                onReceivedListener.onReceived()
            }
        }
}
