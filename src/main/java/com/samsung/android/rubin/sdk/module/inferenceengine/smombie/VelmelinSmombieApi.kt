package com.samsung.android.rubin.sdk.module.inferenceengine.smombie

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
import com.samsung.android.rubin.sdk.module.inferenceengine.smombie.event.SmombieEventModule
import com.samsung.android.rubin.sdk.module.inferenceengine.smombie.event.smombieEventModules
import com.samsung.android.rubin.sdk.module.inferenceengine.smombie.model.SmombieEvent
import com.samsung.android.rubin.sdk.util.withCheckVelmelinPrecondition
import kotlin.LazyThreadSafetyMode

/**
 * Every public call goes through withCheckVelmelinPrecondition with the possibly null module, so
 * callers get an ApiResult with a CommonCode instead of an exception when no module is available.
 */
class VelmelinSmombieApi(ctx: Context) : SupportedVelmelinApi {

    // Resolves the registered Context from the service locator on each call
    private val injectContext: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // Any lookup or cast failure, including a missing entry, is rethrown as
                // NotRegisteredException; a null message becomes an empty one.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * listOfNotNull drops a null module, so modules is empty when no compatible version was found.
     */
    override val modules: List<Any> by lazy {
        listOfNotNull(
            smombieEventModule
        )
    }

    private val smombieEventModule: SmombieEventModule?

    init {
        // The application context is stored instead of ctx so the registry does not hold on to an
        // Activity or other short-lived context.
        val applicationContext = ctx.applicationContext
        ModuleRegistry.putModule(
            applicationContext,
            "null cannot be cast to non-null type kotlin.Any",
            Context::class.java,
            applicationContext
        )
        val candidates = smombieEventModules
        // The Context is read back from the service locator rather than taken from ctx, so it is
        // only available after the putModule call above has registered it; reordering these steps
        // makes injectContext throw NotRegisteredException.
        val context: Context = injectContext()
        val appVersion = AppVersion(FenceVersionUtil.getAppVersionName(context))
        // Picks the newest module whose version does not exceed the installed version
        smombieEventModule = candidates
            .map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }
            .filter { it.version <= appVersion }
            .maxByOrNull { it.version }
            ?.clazz
            ?.constructors
            ?.firstOrNull()
            ?.newInstance() as? SmombieEventModule
    }

    /**
     * Both support flags are fixed to false for this API, whatever module was chosen.
     */
    override fun isChinaSupported(): Boolean = false

    override fun isVelmelinLiteSupported(): Boolean = false

    /**
     * Reads all smombie events
     *
     * @return Smombie events
     */
    fun getAllSmombieEvents(): ApiResult<List<SmombieEvent>, CommonCode> =
        withCheckVelmelinPrecondition(smombieEventModule, CommonCode) { it.readAllSmombieEvents() }

    /**
     * Reads latest smombie event
     *
     * @return the latest smombie event
     */

    fun getLastSmombieEvent(): ApiResult<SmombieEvent, CommonCode> =
        withCheckVelmelinPrecondition(smombieEventModule, CommonCode) { it.readLastSmombieEvent() }

    /**
     * Reads latest smombie event
     *
     * @return the latest smombie event
     */

    fun getLastSmombieEventForTpoContextEvent(): ApiResult<SmombieEvent, CommonCode> =
        withCheckVelmelinPrecondition(smombieEventModule, CommonCode) { it.readLastSmombieEventForTpoContextEvent() }

    /**
     * Reads latest walking event
     *
     * @return the latest walking event
     */
    fun getLastWalkingEventForTpoContextEvent(): ApiResult<SmombieEvent, CommonCode> =
        withCheckVelmelinPrecondition(smombieEventModule, CommonCode) { it.readLastWalkingEventForTpoContextEvent() }

    /**
     * Reads a smombie event by its ID
     *
     * @param id Smombie event ID
     * @return the smombie event
     */
    fun getSmombieEvent(id: Long): ApiResult<SmombieEvent, CommonCode> =
        withCheckVelmelinPrecondition(smombieEventModule, CommonCode) { it.readSmombieEvent(id) }

    /**
     * Reads smombie events within a specific time range.
     *
     * @param timeRange Time range for the query
     * @return List of smombie events within the specified time range.
     */
    fun getSmombieEventListByTime(timeRange: String): ApiResult<List<SmombieEvent>, CommonCode> =
        withCheckVelmelinPrecondition(smombieEventModule, CommonCode) { it.readSmombieEventListByTime(timeRange) }

    /**
     * Registers a listener for smombie event updates.
     *
     * @param onReceivedListener The listener to be registered.
     * @return the registered BroadcastReceiver
     */
    fun registerSmombieEventReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> =
        withCheckVelmelinPrecondition(smombieEventModule, CommonCode) { it.registerListener(onReceivedListener::onReceived) }
}
