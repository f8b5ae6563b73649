package com.samsung.android.rubin.sdk.module.state

import android.content.Context
import com.samsung.android.rubin.sdk.common.AppVersion
import com.samsung.android.rubin.sdk.common.VelmelinModule
import com.samsung.android.rubin.sdk.common.UNKNOWN_VERSION
import com.samsung.android.rubin.sdk.common.getVelmelinVersion
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.result.notSupportedError
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.module.fence.FenceVersionUtil
import com.samsung.android.rubin.sdk.module.fence.ModuleRegistry
import com.samsung.android.rubin.sdk.module.state.model.RunestoneAdditionalState
import com.samsung.android.rubin.sdk.module.state.model.RunestoneOperationMode
import com.samsung.android.rubin.sdk.module.state.model.RunestoneState
import com.samsung.android.rubin.sdk.module.state.observer.StateListener
import com.samsung.android.rubin.sdk.module.state.observer.StateObserver
import com.samsung.android.rubin.sdk.module.state.observer.stateObserverModules
import com.samsung.android.rubin.sdk.module.state.provider.RunestoneStateModule
import com.samsung.android.rubin.sdk.module.state.provider.runestoneStateModules
import com.samsung.android.rubin.sdk.util.withCheckVelmelinPrecondition
import kotlin.LazyThreadSafetyMode

/**
 * Both modules are resolved once, on first use, and reused for the life of this instance.
 */
class VelmelinStateApi(ctx: Context) {

    // Resolves the registered application context from the service locator on each call
    private val injectCtx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // Any lookup or cast failure is reported as NotRegisteredException, with an empty
                // message when the cause has none.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    init {
        val applicationContext = ctx.applicationContext
        // Must run before either lazy module is first read, because version lookup calls
        // injectCtx, which reads the Context registered here.
        ModuleRegistry.putModule(applicationContext, "null cannot be cast to non-null type kotlin.Any", Context::class.java, applicationContext)
    }

    // ICS
    private val stateObserver by lazy {
        val velmelinModule = stateObserverModules.map { module ->
            VelmelinModule(module, module.getVelmelinVersion() ?: UNKNOWN_VERSION)
        }

        val velmelinVersion = AppVersion(FenceVersionUtil.getAppVersion2(injectCtx()))
        // Same selection as velmelinStateModule, e.g. modules at 1.0 and 2.0 with app version 1.5
        // yield the 1.0 observer; a null result makes both observer calls return
        // notSupportedError.
        velmelinModule.filter { it.version <= velmelinVersion }.maxByOrNull { it.version }?.clazz?.constructors?.firstOrNull()?.newInstance() as? StateObserver
    }
    private val velmelinStateModule by lazy {
        val velmelinModule = runestoneStateModules
            .map { module -> VelmelinModule(module, module.getVelmelinVersion() ?: UNKNOWN_VERSION) }
        val velmelinVersion = AppVersion(FenceVersionUtil.getAppVersion2(injectCtx()))
        // Picks the newest module whose declared version does not exceed the installed app
        // version; modules with no declared version get UNKNOWN_VERSION. If none qualify, or the
        // first constructor's instance is not a RunestoneStateModule, the value is null and every
        // call below goes through withCheckVelmelinPrecondition with that null.
        velmelinModule.filter { it.version <= velmelinVersion }.maxByOrNull { it.version }?.clazz?.constructors?.firstOrNull()?.newInstance() as? RunestoneStateModule
    }

    fun getVelmelinState(): ApiResult<RunestoneState, CommonCode> =
        withCheckVelmelinPrecondition(velmelinStateModule, CommonCode) { it!!.getVelmelinState() }

    fun getVelmelinOperationMode(): ApiResult<RunestoneOperationMode, CommonCode> =
        withCheckVelmelinPrecondition(velmelinStateModule, CommonCode) { it!!.getVelmelinOperationMode() }

    internal fun getVelmelinAdditionalState(): ApiResult<RunestoneAdditionalState, CommonCode> =
        withCheckVelmelinPrecondition(velmelinStateModule, CommonCode) { it!!.getAdditionalVelmelinState() }

    fun isVelmelinAvailable(): ApiResult<Boolean, CommonCode> =
        withCheckVelmelinPrecondition(velmelinStateModule, CommonCode) { it!!.isVelmelinAvailable() }

    /**
     * Unlike the state getters, this does not go through withCheckVelmelinPrecondition.
     */
    fun registerIcsObserver(listener: StateListener): ApiResult<Unit, CommonCode> = stateObserver?.registerListener(listener) ?: notSupportedError(CommonCode)

    fun unregisterIcsObserver(listener: StateListener): ApiResult<Unit, CommonCode> = stateObserver?.unregisterListener(listener) ?: notSupportedError(CommonCode)
}
