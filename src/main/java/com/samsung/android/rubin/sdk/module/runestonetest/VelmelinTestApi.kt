/*
 * Gives apps the Velmelin server tests. The constructor stores the application context in the
 * service locator. On the first test call, a lazy property reads the installed Velmelin version,
 * picks the newest class in velmelinTestModules whose required version is not above it, and
 * creates an instance. Each public method hands that module, which may be null, to
 * withCheckVelmelinPrecondition and runs the matching module method inside it.
 */
package com.samsung.android.rubin.sdk.module.runestonetest

import android.content.Context
import com.samsung.android.rubin.sdk.common.AppVersion
import com.samsung.android.rubin.sdk.common.VelmelinModule
import com.samsung.android.rubin.sdk.common.SupportedVelmelinApi
import com.samsung.android.rubin.sdk.common.UNKNOWN_VERSION
import com.samsung.android.rubin.sdk.common.getVelmelinVersion
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.inject
import com.samsung.android.rubin.sdk.module.fence.FenceVersionUtil
import com.samsung.android.rubin.sdk.util.withCheckVelmelinPrecondition

class VelmelinTestApi(
    ctx: Context
) : SupportedVelmelinApi {

    init {
        // The Context injectors here and in the test module read from this map, and the
        // application context is stored rather than ctx itself.
        VelmelinSdkSL.moduleMap[Context::class.java] = ctx.applicationContext as Any
    }

    private val injectCtx: () -> Context by VelmelinSdkSL.inject<Context>()

    // Newest module whose required Velmelin version is not above the installed one
    private val velmelinTestModule: VelmelinTestModule? by lazy {
        // For example, with 3.5 installed, V34VelmelinTestModule (3.4) passes the filter and is
        // chosen; with 3.3 installed, it is filtered out and the module is null.
        val velmelinVersion = AppVersion(FenceVersionUtil.getVelmelinVersionName(injectCtx()))
        // Classes without a version fall back to UNKNOWN_VERSION. A failed filter or cast yields
        // null, and lazy keeps that null for later calls.
        velmelinTestModules
            .map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }
            .filter { it.version <= velmelinVersion }
            .maxByOrNull { it.version }
            ?.clazz
            ?.constructors
            ?.firstOrNull()
            ?.newInstance() as? VelmelinTestModule
    }

    override val modules: List<Any> = listOf(
        velmelinTestModules
    )

    /**
     * Reading velmelinTestModule here runs the version lookup on first use.
     */
    fun testLogServer(): ApiResult<Unit, CommonCode> =
        velmelinTestModule.withCheckVelmelinPrecondition {
            testLogServer()
        }

    /**
     * This uses the same module chosen on the first call to either test method.
     */
    fun testVelmelinServer(): ApiResult<Unit, CommonCode> =
        velmelinTestModule.withCheckVelmelinPrecondition {
            testVelmelinServer()
        }
}
