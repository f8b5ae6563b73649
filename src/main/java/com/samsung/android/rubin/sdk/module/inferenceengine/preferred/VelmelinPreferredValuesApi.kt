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
import com.samsung.android.rubin.sdk.common.result.ApiResultNotAvailableException
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.result.VelmelinApiResultCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.e
import com.samsung.android.rubin.sdk.common.servicelocator.i
import com.samsung.android.rubin.sdk.module.fence.FenceVersionUtil
import com.samsung.android.rubin.sdk.module.fence.ModuleRegistry
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredValue
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.values.PreferredValuesModule
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.values.getPreferredValuesModules
import kotlin.LazyThreadSafetyMode

class VelmelinPreferredValuesApi(ctx: Context) : SupportedVelmelinApi {

    /**
     * The Context is resolved from the service locator at call time. A missing entry or a failed
     * cast is rethrown as NotRegisteredException with the original message, or an empty one if the
     * message is null.
     */
    private val injectContext: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (ex: Exception) {
                throw NotRegisteredException(ex.message ?: "")
            }
        }
    }

    /**
     * This must stay above the preferredValuesModule initializer. Kotlin runs init blocks and
     * property initializers in declaration order, and that initializer calls injectContext(),
     * which reads the Context registered here.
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

    // Picks the newest module implementation that the installed Velmelin version supports
    private val preferredValuesModule: PreferredValuesModule? = run {
        val moduleClasses = getPreferredValuesModules()
        val context = injectContext()
        val velmelinVersion = AppVersion(FenceVersionUtil.getVersionName(context))
        // Modules whose declared version is newer than the installed Velmelin are dropped, and
        // the highest remaining version wins. For example, with modules at 1.0 and 2.0 and
        // Velmelin at 1.5, the 1.0 module is chosen. A module is created through its first
        // constructor with no arguments. The result is null if nothing qualifies, no constructor
        // exists, or the instance is not a PreferredValuesModule.
        moduleClasses
            .map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }
            .filter { it.version <= velmelinVersion }
            .maxByOrNull { it.version }
            ?.clazz
            ?.constructors
            ?.firstOrNull()
            ?.newInstance() as? PreferredValuesModule
    }

    /**
     * The list always has exactly one entry, which is null when no compatible module was found.
     */
    override val modules: List<Any?> by lazy {
        listOf(preferredValuesModule)
    }

    /**
     * If the preferred values module is not available, the error [ApiResult] is returned with the
     * not supported Velmelin version code
     *
     * @return [ApiResult] which returns [CommonCode] error or types of [PreferredValue] as a success
     */
    fun getPreferredValues(): ApiResult<List<PreferredValue>, CommonCode> {
        // The public methods all delegate through the same wrapper. Exceptions from the module
        // never escape; they are returned as an error ApiResult instead.
        return tryVelmelinModuleApiAndCatch(preferredValuesModule) {
            getPreferredValues()
        }
    }

    /**
     * If the preferred values module is not available, the error [ApiResult] is returned with the
     * not supported Velmelin version code
     *
     * @return [ApiResult] which returns [CommonCode] error or types of [PreferredValue] as a success
     */
    fun getPreferredValuesForAllConditions(): ApiResult<List<PreferredValue>, CommonCode> {
        return tryVelmelinModuleApiAndCatch(preferredValuesModule) {
            getPreferredValuesForAllConditions()
        }
    }

    /**
     * If the preferred values module is not available, the error [ApiResult] is returned with the
     * not supported Velmelin version code
     *
     * @return [ApiResult] which returns [CommonCode] error or types of [PreferredValue] as a success
     */
    fun getPreferredValuesForTimeRange(timestamp: Long): ApiResult<List<PreferredValue>, CommonCode> {
        return tryVelmelinModuleApiAndCatch(preferredValuesModule) {
            getPreferredValuesForTimeRange(timestamp)
        }
    }

    /**
     * If the preferred values module is not available, the error [ApiResult] is returned with the
     * not supported Velmelin version code
     *
     * @return [ApiResult] which returns [CommonCode] error or types of [PreferredValue] as a success
     */
    fun getPreferredValuesForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredValue>, CommonCode> {
        return tryVelmelinModuleApiAndCatch(preferredValuesModule) {
            getPreferredValuesForTpoContext(tpoContext)
        }
    }

    /**
     * If the preferred values module is not available, the error [ApiResult] is returned with the
     * not supported Velmelin version code
     *
     * @return [ApiResult] which returns [CommonCode] error or types of [BroadcastReceiver] as a success
     */
    fun registerPreferredValuesListener(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        return tryVelmelinModuleApiAndCatch(preferredValuesModule) {
            registerListener(onReceivedListener::onReceived)
        }
    }

    /**
     * If the preferred values module is not available, the error [ApiResult] is returned with the
     * not supported Velmelin version code
     *
     * @return [ApiResult] which returns [CommonCode] error or [List] of [PreferredValue] as a success
     */
    fun getPreferredValues(valuesId: Long): ApiResult<List<PreferredValue>, CommonCode> {
        return tryVelmelinModuleApiAndCatch(preferredValuesModule) {
            getPreferredValues(valuesId)
        }
    }

    private inline fun <T> tryVelmelinModuleApiAndCatch(
        module: PreferredValuesModule?,
        block: PreferredValuesModule.() -> ApiResult<T, CommonCode>?
    ): ApiResult<T, CommonCode> {
        // All error codes returned by this wrapper come from the CommonCode companion.
        val code: VelmelinApiResultCode<CommonCode> = CommonCode.Companion
        return try {
            // The stack lookup runs only for logging. A missing match skips the log and still
            // invokes the module.
            if (module != null) {
                // Finds the public api frame on the call stack to log which api reached the module
                val stack = Thread.currentThread().stackTrace
                    .map { it.toString() }
                    .firstOrNull { Regex("\\.Runestone.+Api\\.").containsMatchIn(it) }
                if (stack != null) {
                    // The captured group is the text after "Api." whose first character is neither
                    // 'k' nor 't'. It is null when the frame has no such text, and only the log
                    // line is affected.
                    val apiName = Regex("\\.Runestone.+Api\\.([^kt].+)").find(stack)?.groupValues?.get(1)
                    i(
                        GeneralPreferenceResultCode.Companion.logger,
                        "[1.3.38]Called module : " + module::class.simpleName + " -> " + apiName
                    )
                }
                // If the block returns null, control falls through to the not-supported-version
                // error, the same as when no module was selected.
                module.block()?.let { return it }
            }
            ApiResult.ERROR(code.resultNotSupportedVelmelinVersion)
        } catch (ex: SecurityException) {
            ApiResult.ERROR(code.resultNotAllowedPackage)
        } catch (ex: ApiResultNotAvailableException) {
            // An unavailable result is logged with its message only. Other exceptions are logged
            // with the full stack trace, and both map to the undefined error code.
            e(GeneralPreferenceResultCode.Companion.logger, "Api result not available, " + ex.message)
            ApiResult.ERROR(code.resultNotDefinedError)
        } catch (ex: Exception) {
            e(
                GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"),
                ex.stackTraceToString()
            )
            ApiResult.ERROR(code.resultNotDefinedError)
        }
    }
}
