/*
 * Serves user profile queries by forwarding each call to one UserProfileModule, picked once when
 * the object is built by matching module versions against the installed service version. The
 * constructor stores the application context in ModuleRegistry. The module-selecting field then
 * reads a Context back through injectContext, the lookup in VelmelinSdkSL.moduleMap. Every public
 * method follows the same path: optional call logging inside withCheckVelmelinPrecondition,
 * delegation to the chosen module, and mapping of thrown exceptions to ApiResult.ERROR codes. The
 * chosen module, possibly null, is shared by all calls and also exposed through modules.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.userprofile


import android.content.BroadcastReceiver
import android.content.Context

import com.samsung.android.rubin.sdk.common.AppVersion
import com.samsung.android.rubin.sdk.common.OnVelmelinEventReceiver
import com.samsung.android.rubin.sdk.common.VelmelinModule
import com.samsung.android.rubin.sdk.common.SupportedVelmelinApi
import com.samsung.android.rubin.sdk.common.UNKNOWN_VERSION
import com.samsung.android.rubin.sdk.common.getVelmelinVersion
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.ApiResultNotAvailableException
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.logError
import com.samsung.android.rubin.sdk.common.servicelocator.logInfo
import com.samsung.android.rubin.sdk.module.fence.FenceVersionUtil
import com.samsung.android.rubin.sdk.module.fence.ModuleRegistry
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.inferenceengine.userprofile.internal.UserProfileModule
import com.samsung.android.rubin.sdk.module.inferenceengine.userprofile.internal.userProfileModules
import com.samsung.android.rubin.sdk.module.inferenceengine.userprofile.model.PeriodType
import com.samsung.android.rubin.sdk.module.inferenceengine.userprofile.model.UserProfile
import com.samsung.android.rubin.sdk.util.withCheckVelmelinPrecondition

/**
 * Implements SupportedVelmelinApi. The ctx argument is used only in the init block, to reach its
 * application context, and is not kept as a field.
 */
class VelmelinUserProfileApi(ctx: Context) : SupportedVelmelinApi {

    /**
     * The lazy holds a function rather than a Context, so each call looks the Context up in
     * VelmelinSdkSL.moduleMap again. A missing or wrongly typed entry surfaces as
     * NotRegisteredException, with an empty message when the cause had none.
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
     * Kotlin runs property initializers and init blocks in declaration order, so this registration
     * finishes before the userProfileModule initializer calls injectContext for the first time.
     * injectContext is lazy, so declaring it above this block does not trigger a lookup.
     */
    init {
        // Only the application context is stored, so the registry keeps no reference to a
        // shorter-lived context such as an Activity passed as ctx.
        val applicationContext = ctx.applicationContext
        // The value is registered under Context::class.java, which is the same key that
        // injectContext reads from VelmelinSdkSL.moduleMap.
        ModuleRegistry.putModule(
            applicationContext,
            "null cannot be cast to non-null type kotlin.Any",
            Context::class.java,
            applicationContext
        )
    }

    /**
     * Picks the newest module whose declared version does not exceed the installed service
     * version. Modules with no declared version get UNKNOWN_VERSION and are compared like any
     * other. If none qualify, or the chosen class has no constructors, or the instance is not a
     * UserProfileModule, the field stays null and every call returns
     * resultNotSupportedVelmelinVersion.
     */
    private val userProfileModule = AppVersion(FenceVersionUtil.getVersionName(injectContext()))
        .let { version ->
            userProfileModules.map { module ->
                VelmelinModule(
                    clazz = module,
                    version = module.getVelmelinVersion() ?: UNKNOWN_VERSION
                )
            }.filter { module ->
                module.version <= version
            }.maxByOrNull { module ->
                module.version
            }
        }?.let { module ->
            (module.clazz.constructors
                .firstOrNull()
                ?.newInstance() as? UserProfileModule)
        }

    /**
     * The list always has exactly one element, and that element is null when no module qualified.
     * Example: if modules declare versions that compare as 1.0 and 2.0 and the installed version
     * compares as 1.5, only 1.0 passes the filter and the list holds its instance. With an
     * installed version below 1.0 nothing passes and the list is [null].
     */
    override val modules: List<Any?> by lazy { listOf(userProfileModule) }

    /**
     * Returns every user profile from the selected module. The error mapping is the same in all
     * methods here: no module gives resultNotSupportedVelmelinVersion, SecurityException gives
     * resultNotAllowedPackage, and any other exception gives resultNotDefinedError after logging.
     */
    fun getAllUserProfiles(): ApiResult<List<UserProfile>, CommonCode> {
        // Aliases the CommonCode object, so the error codes below read as code.resultX.
        val code = CommonCode
        return try {
            // When no module was selected, the let block is skipped. The elvis then returns
            // resultNotSupportedVelmelinVersion without running the precondition check or the
            // logging.
            userProfileModule?.let { foundModule ->
                withCheckVelmelinPrecondition {
                    // Finds the first stack frame whose text contains ".Velmelin...Api." and logs
                    // the part after it as the called method name. The character class [^kt]
                    // excludes one leading 'k' or 't'; it is not a "kt" suffix match. When no
                    // frame matches, nothing is logged, and when the second pattern does not
                    // match, "null" is logged as the method name.
                    Thread.currentThread().stackTrace
                        .map { it.toString() }
                        .firstOrNull { it.contains("\\.Runestone.+Api\\.".toRegex()) }
                        ?.let { className ->
                            "\\.Runestone.+Api\\.([^kt].+)".toRegex().find(className)?.groupValues?.get(1)
                                .let { methodName ->
                                    logInfo(GeneralPreferenceResultCode.logger, "[1.3.38]Called module : ${foundModule::class.simpleName} -> $methodName")
                                }
                        }
                }

                // Only the logging runs inside the withCheckVelmelinPrecondition block, and its
                // return value is ignored. The precondition can therefore stop this delegation
                // only by throwing. The module's ApiResult is returned unchanged, including any
                // error it carries itself.
                foundModule.getAllUserProfiles()
            } ?: ApiResult.ERROR(code.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            // The catch clauses are tried in order. SecurityException and
            // ApiResultNotAvailableException must come before the general Exception clause, or
            // that clause would take them and they would lose their own codes.
            ApiResult.ERROR(code.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            // Only the exception message is logged here, not the stack trace. The caller gets the
            // same resultNotDefinedError as in the generic branch below.
            GeneralPreferenceResultCode.logger.logError("Api result not available, ${e.message}")
            ApiResult.ERROR(code.resultNotDefinedError)
        } catch (e: Exception) {
            // The full stack trace is logged. Throwables that are not Exceptions, such as Errors,
            // are not caught and propagate to the caller.
            GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")
                .logError(e.stackTraceToString())
            ApiResult.ERROR(code.resultNotDefinedError)
        }
    }

    /**
     * Same flow as getAllUserProfiles. periodType is passed to the module without any check here.
     */
    fun getUserProfiles(periodType: PeriodType): ApiResult<List<UserProfile>, CommonCode> {
        val code = CommonCode
        return try {
            userProfileModule?.let { foundModule ->
                withCheckVelmelinPrecondition {
                    // Same call-name logging as in getAllUserProfiles. It builds the whole current
                    // stack trace as strings on each call, before the module is reached.
                    Thread.currentThread().stackTrace
                        .map { it.toString() }
                        .firstOrNull { it.contains("\\.Runestone.+Api\\.".toRegex()) }
                        ?.let { className ->
                            "\\.Runestone.+Api\\.([^kt].+)".toRegex().find(className)?.groupValues?.get(1)
                                .let { methodName ->
                                    logInfo(GeneralPreferenceResultCode.logger, "[1.3.38]Called module : ${foundModule::class.simpleName} -> $methodName")
                                }
                        }
                }

                // Returns the module's result for this period as-is. An empty list or an error
                // code comes from the module, not from this class.
                foundModule.getUserProfiles(periodType)
            } ?: ApiResult.ERROR(code.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(code.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.logError("Api result not available, ${e.message}")
            ApiResult.ERROR(code.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")
                .logError(e.stackTraceToString())
            ApiResult.ERROR(code.resultNotDefinedError)
        }
    }

    /**
     * Registers for profile change events and returns the BroadcastReceiver that the module
     * creates. On any failure the caller gets an error code instead of a receiver.
     */
    fun registerUserProfileReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        val code = CommonCode
        return try {
            userProfileModule?.let { foundModule ->
                withCheckVelmelinPrecondition {
                    Thread.currentThread().stackTrace
                        .map { it.toString() }
                        .firstOrNull { it.contains("\\.Runestone.+Api\\.".toRegex()) }
                        ?.let { className ->
                            "\\.Runestone.+Api\\.([^kt].+)".toRegex().find(className)?.groupValues?.get(1)
                                .let { methodName ->
                                    logInfo(GeneralPreferenceResultCode.logger, "[1.3.38]Called module : ${foundModule::class.simpleName} -> $methodName")
                                }
                        }
                }

                // The module gets a wrapper lambda rather than the listener itself. Each time the
                // module invokes it, the wrapper calls onReceived() with no arguments.
                foundModule.registerListener { onReceivedListener.onReceived() }
            } ?: ApiResult.ERROR(code.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            // A SecurityException thrown while registering maps to resultNotAllowedPackage, the
            // same as for the query methods.
            ApiResult.ERROR(code.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.logError("Api result not available, ${e.message}")
            ApiResult.ERROR(code.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")
                .logError(e.stackTraceToString())
            ApiResult.ERROR(code.resultNotDefinedError)
        }
    }

    /**
     * This overload returns raw strings rather than UserProfile objects. Both category and
     * projection go to the module unchanged, and no check is made here on their content.
     */
    fun getUserProfiles(category: String, projection: String): ApiResult<List<String>, CommonCode> {
        val code = CommonCode
        return try {
            userProfileModule?.let { foundModule ->
                withCheckVelmelinPrecondition {
                    Thread.currentThread().stackTrace
                        .map { it.toString() }
                        .firstOrNull { it.contains("\\.Runestone.+Api\\.".toRegex()) }
                        ?.let { className ->
                            "\\.Runestone.+Api\\.([^kt].+)".toRegex().find(className)?.groupValues?.get(1)
                                .let { methodName ->
                                    logInfo(GeneralPreferenceResultCode.logger, "[1.3.38]Called module : ${foundModule::class.simpleName} -> $methodName")
                                }
                        }
                }

                // The strings come straight from the module. This class does not parse or filter
                // them.
                foundModule.getUserProfiles(category, projection)
            } ?: ApiResult.ERROR(code.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(code.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.logError("Api result not available, ${e.message}")
            ApiResult.ERROR(code.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")
                .logError(e.stackTraceToString())
            ApiResult.ERROR(code.resultNotDefinedError)
        }
    }

    /**
     * Overload that takes only a category. Kotlin picks it over the (category, projection) form by
     * argument count, and over the PeriodType form by parameter type.
     */
    fun getUserProfiles(category: String): ApiResult<List<UserProfile>, CommonCode> {
        val code = CommonCode
        return try {
            userProfileModule?.let { foundModule ->
                withCheckVelmelinPrecondition {
                    Thread.currentThread().stackTrace
                        .map { it.toString() }
                        .firstOrNull { it.contains("\\.Runestone.+Api\\.".toRegex()) }
                        ?.let { className ->
                            "\\.Runestone.+Api\\.([^kt].+)".toRegex().find(className)?.groupValues?.get(1)
                                .let { methodName ->
                                    logInfo(GeneralPreferenceResultCode.logger, "[1.3.38]Called module : ${foundModule::class.simpleName} -> $methodName")
                                }
                        }
                }

                // Returns the profiles the module reports for this category, with the same error
                // mapping as the other methods.
                foundModule.getUserProfiles(category)
            } ?: ApiResult.ERROR(code.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(code.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.logError("Api result not available, ${e.message}")
            ApiResult.ERROR(code.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")
                .logError(e.stackTraceToString())
            ApiResult.ERROR(code.resultNotDefinedError)
        }
    }

    /**
     * Combines both filters in one module call. The PeriodType comes first, matching the module's
     * getUserProfiles(periodType, category) signature.
     */
    fun getUserProfiles(periodType: PeriodType, category: String): ApiResult<List<UserProfile>, CommonCode> {
        val code = CommonCode
        return try {
            userProfileModule?.let { foundModule ->
                withCheckVelmelinPrecondition {
                    Thread.currentThread().stackTrace
                        .map { it.toString() }
                        .firstOrNull { it.contains("\\.Runestone.+Api\\.".toRegex()) }
                        ?.let { className ->
                            "\\.Runestone.+Api\\.([^kt].+)".toRegex().find(className)?.groupValues?.get(1)
                                .let { methodName ->
                                    logInfo(GeneralPreferenceResultCode.logger, "[1.3.38]Called module : ${foundModule::class.simpleName} -> $methodName")
                                }
                        }
                }

                // The result of this combined query is entirely the module's. Nothing in this
                // class intersects or sorts the profiles.
                foundModule.getUserProfiles(periodType, category)
            } ?: ApiResult.ERROR(code.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(code.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.logError("Api result not available, ${e.message}")
            ApiResult.ERROR(code.resultNotDefinedError)
        } catch (e: Exception) {
            // Same logging as the other generic handlers. The error id text does not name which
            // public method failed.
            GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")
                .logError(e.stackTraceToString())
            ApiResult.ERROR(code.resultNotDefinedError)
        }
    }
}
