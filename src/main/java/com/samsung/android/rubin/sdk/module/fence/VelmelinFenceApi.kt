/*
 * Exposes context fence add, remove, status and list calls, each delegated to one of three module
 * objects. Construction first stores the application context in VelmelinSdkSL.moduleMap. Each
 * module property then reads that context back, looks up the installed Velmelin version and
 * instantiates the newest compatible class from its candidate list. A module can end up null, and
 * every public call passes its module through withCheckVelmelinPrecondition together with
 * FenceResultCode.
 */
package com.samsung.android.rubin.sdk.module.fence

import android.content.Context
import com.samsung.android.rubin.sdk.common.AppVersion
import com.samsung.android.rubin.sdk.common.VelmelinModule
import com.samsung.android.rubin.sdk.common.SupportedVelmelinApi
import com.samsung.android.rubin.sdk.common.UNKNOWN_VERSION
import com.samsung.android.rubin.sdk.common.getVelmelinVersion
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.module.fence.addition.ContextFenceAddition
import com.samsung.android.rubin.sdk.module.fence.addition.additionModules
import com.samsung.android.rubin.sdk.module.fence.information.ContextFenceInformation
import com.samsung.android.rubin.sdk.module.fence.information.informationModules
import com.samsung.android.rubin.sdk.module.fence.model.ContextFenceRequest
import com.samsung.android.rubin.sdk.module.fence.model.ContextFenceStatus
import com.samsung.android.rubin.sdk.module.fence.removal.ContextFenceRemoval
import com.samsung.android.rubin.sdk.module.fence.removal.removalModules
import com.samsung.android.rubin.sdk.util.withCheckVelmelinPrecondition

/**
 * Facade over the fence modules; each call is routed to the module chosen for the installed
 * Velmelin version.
 */
public class VelmelinFenceApi(ctx: Context) : SupportedVelmelinApi {

    /**
     * This block must stay above the module properties. Kotlin runs init blocks and property
     * initializers in declaration order, and the module initializers read this entry through
     * ContextProvider, which throws NotRegisteredException if it is absent.
     */
    init {
        VelmelinSdkSL.moduleMap[Context::class.java] = ctx.applicationContext as Any
    }

    /**
     * Delegating to ContextProviderLookup yields the ContextProvider function, not a Context, so
     * each injectContext() call reads moduleMap again.
     */
    private val injectContext by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ContextProviderLookup)

    // Each module is the newest implementation whose version does not exceed the installed Velmelin version.
    private val additionModule: ContextFenceAddition? = run {
        // Worked case: candidates versioned A < B < C, with the installed version between B and C,
        // leave A and B after filtering, and B is instantiated.
        val infos: List<Class<*>> = additionModules
        val context: Context = injectContext()
        // newInstance below passes no arguments, so the first constructor of the chosen class must
        // take none; a class that is not a ContextFenceAddition becomes null through as?.
        val velmelinVersion = AppVersion(FenceVersionUtil.getVersionName(context))
        // Classes without a declared version fall back to UNKNOWN_VERSION; a module newer than the
        // installed Velmelin is dropped, and if none remain the module is null.
        infos.map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }
            .filter { it.version <= velmelinVersion }
            .maxByOrNull { it.version }
            ?.clazz?.constructors?.firstOrNull()?.newInstance() as? ContextFenceAddition
    }
    /**
     * Same selection rule as additionModule, applied to removalModules and cast to
     * ContextFenceRemoval.
     */
    private val removalModule: ContextFenceRemoval? = run {
        val infos: List<Class<*>> = removalModules
        val context: Context = injectContext()
        val velmelinVersion = AppVersion(FenceVersionUtil.getVersionName(context))
        infos.map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }
            .filter { it.version <= velmelinVersion }
            .maxByOrNull { it.version }
            ?.clazz?.constructors?.firstOrNull()?.newInstance() as? ContextFenceRemoval
    }
    /**
     * Same selection rule, applied to informationModules; this one instance serves both the status
     * call and the list call.
     */
    private val informationModule: ContextFenceInformation? = run {
        val infos: List<Class<*>> = informationModules
        val context: Context = injectContext()
        val velmelinVersion = AppVersion(FenceVersionUtil.getVersionName(context))
        infos.map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }
            .filter { it.version <= velmelinVersion }
            .maxByOrNull { it.version }
            ?.clazz?.constructors?.firstOrNull()?.newInstance() as? ContextFenceInformation
    }

    /**
     * Order is addition, removal, information, and an entry stays null when no class qualified;
     * the list is built on first access from the already initialised properties.
     */
    public override val modules: List<Any?> by lazy {
        listOf(additionModule, removalModule, informationModule)
    }

    public fun addContextFence(request: ContextFenceRequest): ApiResult<Unit, FenceResultCode> {
        // additionModule may be null here; it is passed as the receiver of
        // withCheckVelmelinPrecondition along with FenceResultCode, and the block calls
        // addContextFence on the module.
        return additionModule.withCheckVelmelinPrecondition(FenceResultCode) { addContextFence(request) }
    }

    public fun removeContextFence(key: String): ApiResult<Unit, FenceResultCode> {
        // Same pattern as addContextFence, with the removal module and the fence key.
        return removalModule.withCheckVelmelinPrecondition(FenceResultCode) { removeContextFence(key) }
    }

    public fun getContextFenceStatus(key: String): ApiResult<ContextFenceStatus, FenceResultCode> {
        return informationModule.withCheckVelmelinPrecondition(FenceResultCode) { getContextFenceStatus(key) }
    }

    public fun getRegisteredContextFenceList(): ApiResult<List<String>, FenceResultCode> {
        // Calls getRegisteredContextFences on the information module, the same instance used for
        // status lookups.
        return informationModule.withCheckVelmelinPrecondition(FenceResultCode) { getRegisteredContextFences() }
    }
}
