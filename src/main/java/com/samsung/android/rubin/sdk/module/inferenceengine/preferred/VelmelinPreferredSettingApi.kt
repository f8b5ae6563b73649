/*
 * Gives preferred-setting queries and listener registration through one `PreferredSettingModule`
 * picked when the object is built. Construction registers the application context in
 * `ModuleRegistry`, reads the installed version name through `injectContext`, and creates the
 * newest module class whose version does not exceed it. Each public method then passes that fixed
 * module to `withCheckVelmelinPrecondition` and maps thrown exceptions to `CommonCode` errors. The
 * module never changes after construction, so every call on one instance uses the same
 * implementation, or the same missing one.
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
import com.samsung.android.rubin.sdk.common.result.ApiResultNotAvailableException
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.e
import com.samsung.android.rubin.sdk.module.fence.FenceVersionUtil
import com.samsung.android.rubin.sdk.module.fence.ModuleRegistry
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredSetting
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.setting.PreferredSettingModule
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.setting.preferredSettingModules
import com.samsung.android.rubin.sdk.util.withCheckVelmelinPrecondition

/**
 * `ctx` is used only while the module is chosen. No field keeps it, and later lookups go through
 * `VelmelinSdkSL.moduleMap` instead.
 */
class VelmelinPreferredSettingApi(ctx: Context) : SupportedVelmelinApi {

    /**
     * Only the creation of the lambda is lazy and synchronized. Each call to `injectContext()`
     * reads the map again, so a later change in the registry is seen. Any failure, including a
     * missing or wrongly typed entry, is turned into `NotRegisteredException` with the original
     * message.
     */
    private val injectContext: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * Runs once in the constructor and is not inside a try, so a failing reflective `newInstance`
     * call is thrown out of the constructor. Example: installed 2.1 with module versions 1.0, 2.0
     * and 3.0 keeps 1.0 and 2.0, and creates 2.0. The result is null when no version qualifies,
     * when the class has no constructor, or when the instance is not a `PreferredSettingModule`.
     */
    private val preferredSettingModule: PreferredSettingModule? = run {
        val applicationContext = ctx.applicationContext
        // The application context is registered before injectContext is first called on the next
        // line, since injectContext reads it back from VelmelinSdkSL.moduleMap and throws
        // NotRegisteredException if that lookup fails.
        ModuleRegistry.putModule(applicationContext, "null cannot be cast to non-null type kotlin.Any", Context::class.java, applicationContext)
        val currentVersion = AppVersion(FenceVersionUtil.getVersionName(injectContext()))
        // Newest module whose required version is not above the installed one
        preferredSettingModules
            .map { moduleClass -> VelmelinModule(moduleClass, moduleClass.getVelmelinVersion() ?: UNKNOWN_VERSION) }
            .filter { it.version <= currentVersion }
            .maxByOrNull { it.version }
            ?.clazz
            ?.constructors
            ?.firstOrNull()
            ?.newInstance() as? PreferredSettingModule
    }

    /**
     * Always a one-element list, and that element is null when no module was chosen.
     */
    override val modules : List<Any?> by lazy {listOf(preferredSettingModule)}

    /**
     * All public methods share this shape. The catches go from specific to general, and the plain
     * `Exception` catch must stay last or it would take the `SecurityException` and
     * `ApiResultNotAvailableException` cases first.
     */
    fun getPreferredSetting(): ApiResult<List<PreferredSetting>, CommonCode> {
        val module = this.preferredSettingModule
        return CommonCode.let { c ->
            try {
                // A null module or a null result from the precondition check both become
                // resultNotSupportedVelmelinVersion, so a missing module and an unsupported
                // installed version look the same to callers.
                withCheckVelmelinPrecondition(module) { it.getPreferredSetting() } ?: ApiResult.ERROR(c.resultNotSupportedVelmelinVersion)
            } catch (e: SecurityException) {
                // A `SecurityException` returns `resultNotAllowedPackage` without calling `e`.
                ApiResult.ERROR(c.resultNotAllowedPackage)
            } catch (exception: ApiResultNotAvailableException) {
                // Only the exception message goes to `e` here, while the general branch below
                // passes the whole stack trace. Both branches return the same
                // `resultNotDefinedError`.
                e(GeneralPreferenceResultCode.Companion.logger, "Api result not available, ${exception.message}")
                ApiResult.ERROR(c.resultNotDefinedError)
            } catch (exception: Exception) {
                e(GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"), exception.stackTraceToString())
                ApiResult.ERROR(c.resultNotDefinedError)
            }
        }
    }

    /**
     * Same flow as `getPreferredSetting()`, except that the module is asked for settings across
     * all conditions.
     */
    fun getPreferredSettingForAllConditions(): ApiResult<List<PreferredSetting>, CommonCode> {
        val module = this.preferredSettingModule
        return CommonCode.let { c ->
            try {
                withCheckVelmelinPrecondition(module) { it.getPreferredSettingForAllConditions() } ?: ApiResult.ERROR(c.resultNotSupportedVelmelinVersion)
            } catch (e: SecurityException) {
                ApiResult.ERROR(c.resultNotAllowedPackage)
            } catch (exception: ApiResultNotAvailableException) {
                e(GeneralPreferenceResultCode.Companion.logger, "Api result not available, ${exception.message}")
                ApiResult.ERROR(c.resultNotDefinedError)
            } catch (exception: Exception) {
                e(GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"), exception.stackTraceToString())
                ApiResult.ERROR(c.resultNotDefinedError)
            }
        }
    }

    /**
     * `timestamp` is passed to the module unchanged. Nothing here checks it, so zero or negative
     * values reach the module as given.
     */
    fun getPreferredSettingForTimeRange(timestamp: Long): ApiResult<List<PreferredSetting>, CommonCode> {
        val module = this.preferredSettingModule
        return CommonCode.let { c ->
            try {
                withCheckVelmelinPrecondition(module) { it.getPreferredSettingForTimeRange(timestamp) } ?: ApiResult.ERROR(c.resultNotSupportedVelmelinVersion)
            } catch (e: SecurityException) {
                ApiResult.ERROR(c.resultNotAllowedPackage)
            } catch (exception: ApiResultNotAvailableException) {
                e(GeneralPreferenceResultCode.Companion.logger, "Api result not available, ${exception.message}")
                ApiResult.ERROR(c.resultNotDefinedError)
            } catch (exception: Exception) {
                e(GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"), exception.stackTraceToString())
                ApiResult.ERROR(c.resultNotDefinedError)
            }
        }
    }

    /**
     * `tpoContext` is forwarded unchanged, and the module decides how it filters the settings.
     */
    fun getPreferredSettingForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredSetting>, CommonCode> {
        val module = this.preferredSettingModule
        return CommonCode.let { c ->
            try {
                withCheckVelmelinPrecondition(module) { it.getPreferredSettingForTpoContext(tpoContext) } ?: ApiResult.ERROR(c.resultNotSupportedVelmelinVersion)
            } catch (e: SecurityException) {
                ApiResult.ERROR(c.resultNotAllowedPackage)
            } catch (exception: ApiResultNotAvailableException) {
                e(GeneralPreferenceResultCode.Companion.logger, "Api result not available, ${exception.message}")
                ApiResult.ERROR(c.resultNotDefinedError)
            } catch (exception: Exception) {
                e(GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"), exception.stackTraceToString())
                ApiResult.ERROR(c.resultNotDefinedError)
            }
        }
    }

    /**
     * The caller's `OnVelmelinEventReceiver` is wrapped in a lambda that calls `onReceived()`. On
     * success the result holds the `BroadcastReceiver` returned by the module's
     * `registerListener`.
     */
    fun registerPreferredSettingListener(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        val module = this.preferredSettingModule
        return CommonCode.let { c ->
            try {
                // If `registerListener` throws, the same catches below turn the error into a
                // `CommonCode` result, so no exception reaches the caller.
                withCheckVelmelinPrecondition(module) { it.registerListener { onReceivedListener.onReceived() } } ?: ApiResult.ERROR(c.resultNotSupportedVelmelinVersion)
            } catch (e: SecurityException) {
                ApiResult.ERROR(c.resultNotAllowedPackage)
            } catch (exception: ApiResultNotAvailableException) {
                e(GeneralPreferenceResultCode.Companion.logger, "Api result not available, ${exception.message}")
                ApiResult.ERROR(c.resultNotDefinedError)
            } catch (exception: Exception) {
                e(GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"), exception.stackTraceToString())
                ApiResult.ERROR(c.resultNotDefinedError)
            }
        }
    }

    /**
     * This overload differs from the one with no parameters only by `settingId`, which is passed
     * straight to the module's matching overload.
     */
    fun getPreferredSetting(settingId: Long): ApiResult<List<PreferredSetting>, CommonCode> {
        val module = this.preferredSettingModule

        return CommonCode.let { c ->
            try {
                withCheckVelmelinPrecondition(module) { it.getPreferredSetting(settingId) } ?: ApiResult.ERROR(c.resultNotSupportedVelmelinVersion)
            } catch (e: SecurityException) {
                ApiResult.ERROR(c.resultNotAllowedPackage)
            } catch (exception: ApiResultNotAvailableException) {
                e(GeneralPreferenceResultCode.Companion.logger, "Api result not available, ${exception.message}")
                ApiResult.ERROR(c.resultNotDefinedError)
            } catch (exception: Exception) {
                e(GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"), exception.stackTraceToString())
                ApiResult.ERROR(c.resultNotDefinedError)
            }
        }
    }
}
