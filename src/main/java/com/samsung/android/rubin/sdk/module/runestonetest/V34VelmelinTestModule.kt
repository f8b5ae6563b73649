/*
 * Version 3.4 of the test module. Each test method gets a ContentResolver through the injected
 * Context, calls a named provider method on the QA authority, and then reports success.
 */
package com.samsung.android.rubin.sdk.module.runestonetest

import android.content.Context
import android.net.Uri
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.common.servicelocator.inject

/**
 * Picked only when the installed Velmelin version is at least this one.
 */
@RequireVelmelin("3.4")
class V34VelmelinTestModule : VelmelinTestModule {
    /**
     * This one authority serves both test calls and is also the only entry in uris.
     */
    val AUTHORITY_URI: Uri = Uri.parse("content://com.samsung.android.rubin.qa")

    override val uris: List<Uri> = listOf(AUTHORITY_URI)

    /**
     * This is resolved from the service locator, so VelmelinTestApi must have stored a Context in
     * the map before either test method runs.
     */
    private val injectContext: () -> Context by VelmelinSdkSL.inject<Context>()

    private val logger: () -> VelmelinLogger by VelmelinSdkSL.inject<VelmelinLogger>()

    override fun testLogServer(): ApiResult<Unit, CommonCode> {
        // No arg or extras are sent, and the Bundle that call returns is discarded; only the
        // method name selects the test.
        getContentResolver(injectContext).call(AUTHORITY_URI, "METHOD_LOG_SERVER_TEST", null, null)

        // SUCCESS is returned whenever call returns without throwing, whatever the provider does.
        return ApiResult.SUCCESS(Unit, CommonCode)
    }

    override fun testVelmelinServer(): ApiResult<Unit, CommonCode> {
        getContentResolver(injectContext).call(AUTHORITY_URI, "METHOD_RUBIN_SERVER_TEST", null, null)

        // Same as testLogServer, but it sends the Velmelin server test method to the same
        // authority.
        return ApiResult.SUCCESS(Unit, CommonCode)
    }
}
