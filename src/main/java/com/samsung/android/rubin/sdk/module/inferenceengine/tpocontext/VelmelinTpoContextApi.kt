package com.samsung.android.rubin.sdk.module.inferenceengine.tpocontext

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.rubin.sdk.common.AppVersion
import com.samsung.android.rubin.sdk.common.VelmelinModule
import com.samsung.android.rubin.sdk.common.SupportedVelmelinApi
import com.samsung.android.rubin.sdk.common.TpoCategory
import com.samsung.android.rubin.sdk.common.TpoSubCategory
import com.samsung.android.rubin.sdk.common.UNKNOWN_VERSION
import com.samsung.android.rubin.sdk.common.getVelmelinVersion
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.module.fence.FenceVersionUtil
import com.samsung.android.rubin.sdk.module.fence.ModuleRegistry
import com.samsung.android.rubin.sdk.module.inferenceengine.tpocontext.model.TpoContextEvent
import com.samsung.android.rubin.sdk.util.withCheckVelmelinPrecondition
import kotlin.LazyThreadSafetyMode

/**
 * Construction registers the application context and picks the TPO context module, so each
 * instance repeats both steps.
 */
class VelmelinTpoContextApi(ctx: Context) : SupportedVelmelinApi {

    init {
        // Registers the application context so that it can be injected below
        val applicationContext = ctx.applicationContext
        // The application context is stored rather than the passed one, so an Activity given here
        // is not held by the registry.
        ModuleRegistry.putModule(
            applicationContext,
            "null cannot be cast to non-null type kotlin.Any",
            Context::class.java,
            applicationContext
        )
    }

    /**
     * The lambda is created once, but each call repeats the lookup in the service locator's map.
     */
    private val injectContext: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                // A missing or wrongly typed entry surfaces as NotRegisteredException, carrying
                // the original message or an empty string.
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message.orEmpty())
            }
        }
    }

    // Picks the newest module that the installed Velmelin version supports
    private val tpoContextModule: TpoContextModule? = run {
        // This runs during construction, after the init block, so the Context registered there is
        // already in place for the lookup.
        val version = AppVersion(FenceVersionUtil.getAppVersionName(injectContext()))
        getTpoContextModules().map { clazz ->
            VelmelinModule(clazz, clazz.getVelmelinVersion() ?: UNKNOWN_VERSION)
        }.filter {
            // Only modules whose version is at or below the installed app's version qualify; one
            // with UNKNOWN_VERSION qualifies only if that value compares at or below the app
            // version.
            it.version <= version
        }.maxByOrNull {
            // If nothing qualifies, or the chosen class has no constructor, this yields null
            // instead of throwing.
            it.version
        }?.clazz?.constructors?.firstOrNull()?.newInstance() as? TpoContextModule
    }

    /**
     * The list may hold a single null entry when no module could be chosen.
     */
    override val modules: List<Any?> by lazy {
        listOf(tpoContextModule)
    }


    /**
     * Obtains the history of TpoContextEvent from the TPO Context Module.
     *
     * @param category The category used for filtering.
     *                 If set to null, no filtering based on category will be applied.
     *                 Default value is null.
     * @param subCategory The subcategory used for filtering.
     *                    If set to null, no filtering based on subcategory will be applied.
     *                    Default value is null.
     * @return An ApiResult representing the collected TPO context data.
     *         The result may be successful (SUCCESS) or may contain an error (ERROR).
     */
    @JvmOverloads
    fun getTpoContextEvents(category: TpoCategory? = null, subCategory: TpoSubCategory? = null): ApiResult<List<TpoContextEvent>, CommonCode> =
        tpoContextModule.withCheckVelmelinPrecondition(CommonCode) {
            // Every public call goes through withCheckVelmelinPrecondition, which is handed the
            // module even when it is null.
            getTpoContextHistory(category, subCategory)
        }

    /**
     * Obtains the Snapshots of TpoContextEvent from the TPO Context Module.
     *
     * @param category The category used for filtering.
     *                 If set to null, no filtering based on category will be applied.
     *                 Default value is null.
     * @param subCategory The subcategory used for filtering.
     *                    If set to null, no filtering based on subcategory will be applied.
     *                    Default value is null.
     * @return An ApiResult representing the collected TPO context data.
     *         The result may be successful (SUCCESS) or may contain an error (ERROR).
     */
    @JvmOverloads
    fun getTpoContextSnapshots(category: TpoCategory? = null, subCategory: TpoSubCategory? = null): ApiResult<List<TpoContextEvent>, CommonCode> =
        tpoContextModule.withCheckVelmelinPrecondition(CommonCode) {
            getTpoContextSnapshots(category, subCategory)
        }

    fun parseTpoSnapshot(intent: Intent): ApiResult<List<TpoContextEvent>, CommonCode> =
        tpoContextModule.withCheckVelmelinPrecondition(CommonCode) {
            parseTpoSnapshot(intent)
        }

    fun registerTpoContextChangedReceiver(onReceivedListener: VelmelinTpoEventReceiver): ApiResult<BroadcastReceiver, CommonCode> =
        tpoContextModule.withCheckVelmelinPrecondition(CommonCode) {
            // Only the onReceived callback is passed on, and the result holds the registered
            // BroadcastReceiver.
            registerListener(onReceivedListener::onReceived)
        }
}
