/*
 * Exposes search-recommendation queries through modules matched to the installed app version:
 * global and personal settings menus, and categories for a keyword. Construction first registers
 * the application context. It then picks one SettingsModule and one SFinderModule by comparing
 * each candidate's declared version with the app version, which it reads through that context.
 * Each public method logs which module handles the call and delegates to it. A missing module, a
 * null answer or a thrown exception becomes an ApiResult.ERROR carrying a CommonCode. Both modules
 * are fixed at construction, so later calls never choose them again.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.searchrecommend

import android.content.Context
import com.samsung.android.rubin.sdk.common.AppVersion
import com.samsung.android.rubin.sdk.common.VelmelinModule
import com.samsung.android.rubin.sdk.common.SupportedVelmelinApi
import com.samsung.android.rubin.sdk.common.UNKNOWN_VERSION
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.getVelmelinVersion
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.ApiResultNotAvailableException
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.e
import com.samsung.android.rubin.sdk.common.servicelocator.i
import com.samsung.android.rubin.sdk.module.fence.FenceVersionUtil
import com.samsung.android.rubin.sdk.module.fence.ModuleRegistry
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.inferenceengine.searchrecommend.model.SFinderCategory
import com.samsung.android.rubin.sdk.module.inferenceengine.searchrecommend.model.SettingsMenu
import com.samsung.android.rubin.sdk.module.inferenceengine.searchrecommend.settings.SettingsModule
import com.samsung.android.rubin.sdk.module.inferenceengine.searchrecommend.settings.settingsModules
import com.samsung.android.rubin.sdk.module.inferenceengine.searchrecommend.sfinder.SFinderModule
import com.samsung.android.rubin.sdk.module.inferenceengine.searchrecommend.sfinder.sFinderModules
import com.samsung.android.rubin.sdk.util.PreconditionLogger

/**
 * Constructing this can throw. The module initializers call injectContext and reflective
 * constructors outside any try block, so failures there escape the constructor rather than
 * becoming an ApiResult.
 */
class VelmelinSearchRecommendApi(ctx: Context) : SupportedVelmelinApi {

    /**
     * Declared before settingsModule and sFinderModule, so this block runs first; their
     * initializers need a registered Context.
     */
    init {
        // Registers the application context with the SDK service locator
        val applicationContext = ctx.applicationContext
        ModuleRegistry.putModule(applicationContext, "null cannot be cast to non-null type kotlin.Any", Context::class.java, applicationContext)
    }

    /**
     * The lazy holds a lambda rather than a Context, so every injectContext() call reads moduleMap
     * again. A missing or non-Context entry makes the cast throw, and that is rethrown as
     * NotRegisteredException, with an empty message when the cause has none.
     */
    private val injectContext: () -> Context by lazy<() -> Context>(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    // Newest module implementation whose version does not exceed the installed Velmelin version
    private val settingsModule: SettingsModule? = run {
        val appVersion = AppVersion(FenceVersionUtil.getAppVersion(injectContext()))
        // Example: with installed version 3.0 and candidates declaring 2.0, 3.0 and 3.5, the
        // filter keeps 2.0 and 3.0, so the 3.0 class is built. Candidates without a declared
        // version are compared as UNKNOWN_VERSION. The result is null when nothing survives, when
        // there is no constructor, or when the instance is not a SettingsModule.
        settingsModules
            .map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }
            .filter { it.version <= appVersion }
            .maxByOrNull { it.version }
            ?.clazz?.constructors?.firstOrNull()?.newInstance() as? SettingsModule
    }

    private val sFinderModule: SFinderModule? = run {
        val appVersion = AppVersion(FenceVersionUtil.getAppVersion(injectContext()))
        // Same selection as settingsModule, applied to sFinderModules; a null here makes
        // getRecommendedSFinderCategories report an unsupported version.
        sFinderModules
            .map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }
            .filter { it.version <= appVersion }
            .maxByOrNull { it.version }
            ?.clazz?.constructors?.firstOrNull()?.newInstance() as? SFinderModule
    }

    /**
     * Entries may be null when no compatible module was found; the settings module comes first,
     * then the finder module.
     */
    override val modules: List<Any?> by lazy {
        listOf<UsingUri?>(settingsModule, sFinderModule)
    }

    fun getRecommendedGlobalSettingMenus(): ApiResult<SettingsMenu, CommonCode> {
        // Copied into a local so the null check smart-casts it for the calls below.
        val settingsModule = this.settingsModule
        // with(CommonCode) lets the result codes below be named without qualification.
        with(CommonCode) {
            try {
                val logger = PreconditionLogger
                if (settingsModule != null) {
                    // Walks the current stack to find the first frame of a Velmelin…Api class,
                    // only so the log can name the public method that was invoked.
                    val caller = Thread.currentThread().stackTrace.map { it.toString() }.firstOrNull { Regex("""\.Velmelin.+Api\.""").containsMatchIn(it) }
                    if (caller != null) {
                        // Takes the text after a .Runestone…Api. segment whose next character is
                        // not k or t. With no match, calledMethod is null and the log shows null.
                        val calledMethod = Regex("""\.Runestone.+Api\.([^kt].+)""").find(caller)?.groupValues?.get(1)
                        logger.i("[1.3.38]Called module : ${settingsModule.javaClass.kotlin.simpleName} -> $calledMethod")
                    }
                    val globalMenus = settingsModule.getGlobalMenus()
                    if (globalMenus != null) {
                        return globalMenus
                    }
                }
                // Reached both when no compatible module was chosen and when the module returned
                // null.
                return ApiResult.ERROR(resultNotSupportedVelmelinVersion)
            } catch (e: SecurityException) {
                // SecurityException is caught ahead of the generic handler, so a permission
                // refusal maps to resultNotAllowedPackage.
                return ApiResult.ERROR(resultNotAllowedPackage)
            } catch (e: ApiResultNotAvailableException) {
                // Logged with its message only, while any other exception below logs its full
                // stack trace; both map to resultNotDefinedError.
                GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
                return ApiResult.ERROR(resultNotDefinedError)
            } catch (e: Exception) {
                GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")().e(e.stackTraceToString())
                return ApiResult.ERROR(resultNotDefinedError)
            }
        }
    }

    /**
     * Same flow as getRecommendedGlobalSettingMenus, except that it delegates to getPersonalMenus.
     */
    fun getRecommendedPersonalSettingMenus(): ApiResult<SettingsMenu, CommonCode> {
        val settingsModule = this.settingsModule
        with(CommonCode) {
            try {
                val logger = PreconditionLogger
                if (settingsModule != null) {
                    val caller = Thread.currentThread().stackTrace.map { it.toString() }.firstOrNull { Regex("""\.Velmelin.+Api\.""").containsMatchIn(it) }
                    if (caller != null) {
                        val calledMethod = Regex("""\.Runestone.+Api\.([^kt].+)""").find(caller)?.groupValues?.get(1)
                        logger.i("[1.3.38]Called module : ${settingsModule.javaClass.kotlin.simpleName} -> $calledMethod")
                    }
                    val personalMenus = settingsModule.getPersonalMenus()
                    if (personalMenus != null) {
                        return personalMenus
                    }
                }
                return ApiResult.ERROR(resultNotSupportedVelmelinVersion)
            } catch (e: SecurityException) {
                return ApiResult.ERROR(resultNotAllowedPackage)
            } catch (e: ApiResultNotAvailableException) {
                GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
                return ApiResult.ERROR(resultNotDefinedError)
            } catch (e: Exception) {
                GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")().e(e.stackTraceToString())
                return ApiResult.ERROR(resultNotDefinedError)
            }
        }
    }

    /**
     * Passes keyword unchanged to the finder module; the same error mapping as in the settings
     * methods applies.
     */
    fun getRecommendedSFinderCategories(keyword: String): ApiResult<SFinderCategory, CommonCode> {
        val sFinderModule = this.sFinderModule
        with(CommonCode) {
            try {
                val logger = PreconditionLogger
                if (sFinderModule != null) {
                    val caller = Thread.currentThread().stackTrace.map { it.toString() }.firstOrNull { Regex("""\.Velmelin.+Api\.""").containsMatchIn(it) }
                    if (caller != null) {
                        val calledMethod = Regex("""\.Runestone.+Api\.([^kt].+)""").find(caller)?.groupValues?.get(1)
                        logger.i("[1.3.38]Called module : ${sFinderModule.javaClass.kotlin.simpleName} -> $calledMethod")
                    }
                    val sFinderCategories = sFinderModule.getSFinderCategories(keyword)
                    if (sFinderCategories != null) {
                        return sFinderCategories
                    }
                }
                return ApiResult.ERROR(resultNotSupportedVelmelinVersion)
            } catch (e: SecurityException) {
                return ApiResult.ERROR(resultNotAllowedPackage)
            } catch (e: ApiResultNotAvailableException) {
                GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
                return ApiResult.ERROR(resultNotDefinedError)
            } catch (e: Exception) {
                GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")().e(e.stackTraceToString())
                return ApiResult.ERROR(resultNotDefinedError)
            }
        }
    }
}
