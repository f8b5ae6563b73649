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
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredWeb
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.webs.PreferredWebsModule
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.webs.preferredWebsModules
import com.samsung.android.rubin.sdk.util.withCheckVelmelinPrecondition
import kotlin.LazyThreadSafetyMode

/**
 * This is the public entry point for preferred-web inference. It binds to one version-matched
 * PreferredWebsModule, chosen once when the object is built.
 */
class VelmelinPreferredWebsApi(
    ctx: Context
) : SupportedVelmelinApi {

    // Resolves the application context registered in the service locator.
    private val injectContext: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            // A missing entry or a wrong type makes the cast throw, and the exception is rethrown
            // as NotRegisteredException. The lazy holds only the lambda, so the map is read again
            // on every call.
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // An exception with no message becomes an empty message.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * This is evaluated once per instance. A null here is kept for the life of the object, and
     * every request then goes through the precondition path instead of reaching a module.
     */
    private val preferredWebsModule: PreferredWebsModule? = run {
        /**
         * parameter context is used later. DO NOT CHANGED OR REMOVED
         */
        val applicationContext = ctx.applicationContext
        // The application context is registered rather than ctx itself, so the service locator
        // never keeps an Activity or other short-lived context alive.
        ModuleRegistry.putModule(
            applicationContext,
            "null cannot be cast to non-null type kotlin.Any",
            Context::class.java,
            applicationContext
        )
        val moduleClasses = preferredWebsModules
        // This reads the Context back through injectContext, so it depends on the registration
        // above having run first. Moving this line before the register call makes injectContext
        // throw NotRegisteredException during construction.
        val velmelinVersion = AppVersion(FenceVersionUtil.getVersionName(injectContext()))
        // Pick the newest module that the installed Velmelin version supports.
        moduleClasses.map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }
            .filter { it.version <= velmelinVersion }
            .maxByOrNull { it.version }
            ?.clazz?.constructors?.firstOrNull()?.newInstance() as? PreferredWebsModule
    }

    /**
     * This exposes the chosen module, possibly null, as a single-element list for
     * SupportedVelmelinApi.
     */
    override val modules: List<Any?> by lazy {
        listOf(
            preferredWebsModule
        )
    }

    /**
     * Requests a list of Preferred web sites that the user prefers.
     * @return The list of preferred domains, or an error result.
     */
    fun getPreferredDomains(): ApiResult<List<PreferredWeb>, CommonCode> =
        withCheckVelmelinPrecondition(preferredWebsModule, CommonCode) {
            // Every request below passes the module into withCheckVelmelinPrecondition and only
            // reaches it through the lambda, so any module call happens behind that check.
            it.getPreferredDomains()
        }

    /**
     * Requests a list of Preferred web sites that the user prefers for all conditions.
     * @return The list of preferred domains, or an error result.
     */
    fun getPreferredDomainsForAllConditions(): ApiResult<List<PreferredWeb>, CommonCode> =
        withCheckVelmelinPrecondition(preferredWebsModule, CommonCode) {
            it.getPreferredDomainsForAllConditions()
        }

    /**
     * Requests a list of Web Sites for the given time.
     * @param timestamp : timestamp of interest.
     * @return The list of preferred domains for the given timestamp, or an error result.
     */
    fun getPreferredDomainsForTimeRange(timestamp: Long): ApiResult<List<PreferredWeb>, CommonCode> =
        withCheckVelmelinPrecondition(preferredWebsModule, CommonCode) {
            // The timestamp is passed to the module unchanged; its unit and range are whatever the
            // module expects.
            it.getPreferredDomainsForTimeRange(timestamp)
        }

    /**
     * Requests a list of Web Sites for the given context.
     * @param tpoContext : user context information.
     * @return The list of preferred domains for given user context, or an error result.
     */
    fun getPreferredDomainsForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredWeb>, CommonCode> =
        withCheckVelmelinPrecondition(preferredWebsModule, CommonCode) {
            it.getPreferredDomainsForTpoContext(tpoContext)
        }

    /**
     * Requests a list of Preferred web sites that the user prefers.
     * @return The list of preferred websites, or an error result.
     */
    fun getPreferredWebs(): ApiResult<List<PreferredWeb>, CommonCode> =
        withCheckVelmelinPrecondition(preferredWebsModule, CommonCode) {
            it.getPreferredWebs()
        }

    /**
     * Requests a list of Preferred web sites for all conditions.
     * @return The list of preferred websites, or an error result.
     */
    fun getPreferredWebsForAllConditions(): ApiResult<List<PreferredWeb>, CommonCode> =
        withCheckVelmelinPrecondition(preferredWebsModule, CommonCode) {
            it.getPreferredWebsForAllConditions()
        }

    /**
     * Requests a list of most visited web sites.
     * @return The list of most visited web sites, or an error result.
     */
    fun getPreferredWebsForMostVisit(): ApiResult<List<PreferredWeb>, CommonCode> =
        withCheckVelmelinPrecondition(preferredWebsModule, CommonCode) {
            it.getPreferredWebsForMostVisit()
        }

    /**
     * Requests a list of Preferred web sites that the user prefers for provided time.
     * @param timestamp : timestamp of interest.
     * @return The list of preferred websites for given time, or an error result.
     */
    fun getPreferredWebsForTimeRange(timestamp: Long): ApiResult<List<PreferredWeb>, CommonCode> =
        withCheckVelmelinPrecondition(preferredWebsModule, CommonCode) {
            it.getPreferredWebsForTimeRange(timestamp)
        }

    /**
     * Requests a list of Web Sites for the given context.
     * @param tpoContext : user context information.
     * @return The list of preferred websites for given user context, or an error result.
     */
    fun getPreferredWebsForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredWeb>, CommonCode> =
        withCheckVelmelinPrecondition(preferredWebsModule, CommonCode) {
            it.getPreferredWebsForTpoContext(tpoContext)
        }

    /**
     * Requests regist listener of Preferred web.
     * @param onReceivedListener : listener is called when SDK received event.
     * @return The instance of broadcast receiver of listener, or an error result.
     */
    fun registerPreferredWebsListener(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> =
        withCheckVelmelinPrecondition(preferredWebsModule, CommonCode) {
            // Only the onReceived function of the listener is passed on, not the listener object
            // itself. The caller gets the BroadcastReceiver back and holds it for the
            // registration.
            it.registerListener(onReceivedListener::onReceived)
        }
}
