/*
 * Exposes app-preference queries for preferred apps, app groups, rank gaps and country apps, and
 * returns each answer as an ApiResult. Construction first registers the application Context in
 * ModuleRegistry. It then reads the installed app version once for each of the four module
 * families, picks the newest class whose version fits, and creates an instance by reflection. Each
 * public method hands its call to one of those instances, logs which method called it by
 * inspecting the stack, and turns a missing module or a thrown exception into a CommonCode error.
 * The module fields are set only during construction, so a version change after that is not seen
 * by an existing object.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference

import android.content.Context
import com.samsung.android.rubin.sdk.common.AppVersion
import com.samsung.android.rubin.sdk.common.VelmelinModule
import com.samsung.android.rubin.sdk.common.SupportedVelmelinApi
import com.samsung.android.rubin.sdk.common.UNKNOWN_VERSION
import com.samsung.android.rubin.sdk.common.getVelmelinVersion
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.ApiResultNotAvailableException
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.logError
import com.samsung.android.rubin.sdk.common.servicelocator.logInfo
import com.samsung.android.rubin.sdk.module.fence.FenceVersionUtil
import com.samsung.android.rubin.sdk.module.fence.ModuleRegistry
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.appgroup.AppGroupModule
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.appgroup.appGroupModules
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.countryapp.CountryAppModule
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.countryapp.countryAppModules
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.model.App
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.model.AppGroup
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.model.CountryApp
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.model.RankGap
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.preferredapp.PreferredAppsModule
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.preferredapp.preferredAppsModules
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.rankgap.RankGapModule
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.rankgap.rankGapModules
import errors.toLogMessage
import logging.LogMessageFactory

/**
 * This class takes information about Apps Preference as input and produces outputs.
 */
class VelmelinAppPreferenceApi(ctx: Context) : SupportedVelmelinApi {

    /**
     * This block is declared before every property, and Kotlin runs init blocks and property
     * initializers in declaration order. So the registration is finished before the first
     * injectContext() call in the module fields below.
     */
    init {
        // The application Context is taken from ctx, so the object that gets registered is the
        // process-wide context rather than whatever context the caller passed in.
        val applicationContext = ctx.applicationContext
        // Registers the application Context with ModuleRegistry, keyed by the Context class, and
        // passes the same context as both the first and the last argument.
        ModuleRegistry.putModule(
            applicationContext,
            "null cannot be cast to non-null type kotlin.Any",
            Context::class.java,
            applicationContext
        )
    }

    /**
     * The SYNCHRONIZED lazy mode means the service-locator lookup runs at most once, even if
     * several threads touch it. All four module fields invoke injectContext() while the object is
     * being constructed.
     */
    private val injectContext: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The result is resolved through VelmelinSdkSL.
        VelmelinSdkSL.get<Context>()
    }

    /**
     * Resolved once, at construction, against the app version read at that moment. If no module
     * class fits that version, this stays null for the life of the object, and every
     * preferred-apps call returns resultNotSupportedVelmelinVersion.
     */
    private val preferredAppsModule: PreferredAppsModule? =
        getUsableModule(
            AppVersion(FenceVersionUtil.getAppVersion(injectContext())),
            preferredAppsModules
        )?.let {
            // newInstance is called with no arguments on the first entry of constructors. The as?
            // cast yields null when the instance is not a PreferredAppsModule, and the API then
            // treats that the same as having no usable version. Anything newInstance throws is not
            // caught here, so it escapes the constructor of this class. For example, with module
            // classes versioned 1.0, 2.0 and 3.0 and an installed version of 2.5, getUsableModule
            // picks the 2.0 class. With an empty list, or with every version above 2.5, it returns
            // null and nothing is instantiated.
            return@let it.constructors?.firstOrNull()?.newInstance() as? PreferredAppsModule
        }

    /**
     * Same version-gated lookup as preferredAppsModule. A null here makes both getAppGroups and
     * getAppGroupsByPackageName report resultNotSupportedVelmelinVersion.
     */
    private val appGroupModule: AppGroupModule? =
        getUsableModule(
            AppVersion(FenceVersionUtil.getAppVersion(injectContext())),
            appGroupModules
        )?.let {
            // The instance is built the same way as for preferred apps, and a failed cast leaves
            // the field null.
            return@let it.constructors?.firstOrNull()?.newInstance() as? AppGroupModule
        }

    /**
     * Same version-gated lookup. A null result makes getAppsByRankGap report
     * resultNotSupportedVelmelinVersion.
     */
    private val rankGapModule: RankGapModule? =
        getUsableModule(
            AppVersion(FenceVersionUtil.getAppVersion(injectContext())),
            rankGapModules
        )?.let {
            // Same reflective construction and cast, this time to RankGapModule.
            return@let it.constructors?.firstOrNull()?.newInstance() as? RankGapModule
        }

    /**
     * Same version-gated lookup. A null result makes getAppsByCountry report
     * resultNotSupportedVelmelinVersion.
     */
    private val countryAppModule: CountryAppModule? =
        getUsableModule(
            AppVersion(FenceVersionUtil.getAppVersion(injectContext())),
            countryAppModules
        )?.let {
            // Same reflective construction and cast, this time to CountryAppModule.
            return@let it.constructors?.firstOrNull()?.newInstance() as? CountryAppModule
        }

    /**
     * The list is built on first access from fields that are already set, in a fixed order:
     * preferred apps, app groups, rank gap, country apps. Null entries for unsupported families
     * stay in the list, so it always has four elements.
     */
    override val modules: List<Any?> by lazy {
        // The order of these entries is the order callers of modules see, so reordering them
        // changes what position means.
        listOf(
            preferredAppsModule,
            appGroupModule,
            rankGapModule,
            countryAppModule
        )
    }

    // Picks the newest module class whose required version does not exceed the installed one.
    private fun getUsableModule(appVersion: AppVersion, moduleClasses: List<Class<*>>): Class<*>? =
        moduleClasses
            .map { VelmelinModule(it, getVelmelinVersion(it) ?: UNKNOWN_VERSION) }
            .filter { it.version <= appVersion }
            .maxByOrNull { it.version }
            ?.clazz

    // Inlined so that the first matching stack frame is the calling API method.
    private inline fun logCalledModule(module: Any) {
        // Takes the first frame whose text contains ".Velmelin", any characters, then "Api.".
        // Because this function is inlined, that frame belongs to the public method that called
        // it.
        val caller = Thread.currentThread().stackTrace
            .map { it.toString() }
            .firstOrNull { stack -> Regex("\\.Runestone.+Api\\.").containsMatchIn(stack) }
        // When no stack frame matches the first pattern, caller is null and the API method carries
        // on without writing a log entry.
        caller?.let {
            // Group 1 is the text after "Api.", and its first character must not be 'k' or 't'.
            // For example, a frame ending in ".VelmelinAppPreferenceApi.getAppGroups(...)" gives
            // "getAppGroups(...)".
            val methodName = Regex("\\.Runestone.+Api\\.([^kt].+)").find(it)?.groupValues?.get(1)
            // Logs the runtime class's simple name, which Kotlin can report as null for anonymous
            // classes, together with the extracted method text.
            logInfo(VelmelinSdkSL.get(), "[1.3.38]Called module : ${module::class.simpleName} -> $methodName")
        }
    }

    /**
     * Retrieves the available preferred apps as a dynamic {List<App>} otherwise an error result.
     *
     */

    fun getPreferredApps(): ApiResult<List<App>, CommonCode> {
        // Every public method here follows one pattern. A missing module gives
        // resultNotSupportedVelmelinVersion. SecurityException gives resultNotAllowedPackage.
        // ApiResultNotAvailableException is logged and gives resultNotDefinedError. Any other
        // Exception is logged and gives resultNotDefinedError. Errors that are not Exceptions are
        // not caught.
        return try {
            // If the module exists but the result is null, the elvis operator also falls through
            // to resultNotSupportedVelmelinVersion.
            preferredAppsModule?.let {
                // Logging happens before the module is called, so an entry is written even when
                // the call that follows throws.
                logCalledModule(it)
                // The apps getter does the real work. Anything it throws is sorted by the catch
                // clauses below, which are tried top to bottom.
                it.apps
            } ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            // Unlike the other failures, a SecurityException is turned into an error code without
            // being logged.
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (ae: ApiResultNotAvailableException) {
            // Logs through GeneralPreferenceResultCode's own logger. If the exception carries no
            // message, the text ends in null.
            logError(GeneralPreferenceResultCode.logger, "Api result not available, ${ae.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            // Gets a logger from LogMessageFactory along with a fixed message, then logs the
            // exception as rendered by toLogMessage.
            logError(LogMessageFactory.logErrorAndGetLogger(GeneralPreferenceResultCode, "Error occurred while using api")
                    , e.toLogMessage())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * This overload returns plain strings rather than App objects. It is the only preferred-apps
     * method whose list holds String.
     */
    fun getPreferredApps(projection: String): ApiResult<List<String>, CommonCode> {
        return try {
            preferredAppsModule?.let {
                logCalledModule(it)
                // The projection string goes to the module unchanged. No check for an empty value
                // is made here.
                it.getApps(projection)
            } ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (ae: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, ${ae.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(LogMessageFactory.logErrorAndGetLogger(GeneralPreferenceResultCode, "Error occurred while using api")
                    , e.toLogMessage())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * From here on, the methods use expression bodies, but they catch and map errors exactly as
     * the block-bodied methods above do.
     */
    fun getPreferredAppsByPackageName(packageName: String): ApiResult<List<App>, CommonCode> =
        try {
            preferredAppsModule?.let {
                logCalledModule(it)
                // packageName is forwarded as given, so any validation or matching rules belong to
                // the module.
                it.getAppsByPackageName(packageName)
            } ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (ae: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, ${ae.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(LogMessageFactory.logErrorAndGetLogger(GeneralPreferenceResultCode, "Error occurred while using api")
                    , e.toLogMessage())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }

    /**
     * Gets preferred apps for the given tpoContext string through the preferred-apps module.
     */
    fun getPreferredAppsByTpoContext(tpoContext: String): ApiResult<List<App>, CommonCode> =
        try {
            preferredAppsModule?.let {
                logCalledModule(it)
                // tpoContext is passed through untouched. An unknown value is handled only by the
                // module's own result.
                it.getAppsByTpoContext(tpoContext)
            } ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (ae: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, ${ae.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(LogMessageFactory.logErrorAndGetLogger(GeneralPreferenceResultCode, "Error occurred while using api")
                    , e.toLogMessage())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }

    /**
     * Any Long is accepted, including zero and negative values, and is forwarded to the module
     * without a range check.
     */
    fun getPreferredAppsById(id: Long): ApiResult<List<App>, CommonCode> =
        try {
            preferredAppsModule?.let {
                logCalledModule(it)
                it.getAppsById(id)
            } ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (ae: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, ${ae.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(LogMessageFactory.logErrorAndGetLogger(GeneralPreferenceResultCode, "Error occurred while using api")
                    , e.toLogMessage())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }

    /**
     * The meaning and unit of baseTime are defined by the module. This method only passes the
     * value through.
     */
    fun getPreferredAppsByTime(baseTime: Long): ApiResult<List<App>, CommonCode> =
        try {
            preferredAppsModule?.let {
                logCalledModule(it)
                it.getAppsByTime(baseTime)
            } ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (ae: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, ${ae.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(LogMessageFactory.logErrorAndGetLogger(GeneralPreferenceResultCode, "Error occurred while using api")
                    , e.toLogMessage())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }

    /**
     * Reads a property instead of calling a method, so the work happens inside the module's
     * getter.
     */
    fun getPreferredAppsAllCondition(): ApiResult<List<App>, CommonCode> =
        try {
            preferredAppsModule?.let {
                logCalledModule(it)
                // Exceptions from the getter are mapped by the same three catch clauses as in
                // every other method.
                it.appsAllCondition
            } ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (ae: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, ${ae.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(LogMessageFactory.logErrorAndGetLogger(GeneralPreferenceResultCode, "Error occurred while using api")
                    , e.toLogMessage())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }

    /**
     * Uses the preferred-apps module too, so this method fails with
     * resultNotSupportedVelmelinVersion exactly when the other preferred-apps methods do.
     */
    fun getMusicAppsRecommendation(): ApiResult<List<App>, CommonCode> =
        try {
            preferredAppsModule?.let {
                logCalledModule(it)
                // Reads the music-recommendation property of the chosen module.
                it.musicAppsRecommendation
            } ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (ae: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, ${ae.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(LogMessageFactory.logErrorAndGetLogger(GeneralPreferenceResultCode, "Error occurred while using api")
                    , e.toLogMessage())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }

    /**
     * Like the music variant, this also depends only on preferredAppsModule.
     */
    fun getAppsRecommendation(): ApiResult<List<App>, CommonCode> =
        try {
            preferredAppsModule?.let {
                logCalledModule(it)
                // Reads the general recommendation property of the chosen module.
                it.appsRecommendation
            } ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (ae: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, ${ae.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(LogMessageFactory.logErrorAndGetLogger(GeneralPreferenceResultCode, "Error occurred while using api")
                    , e.toLogMessage())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }

    /**
     * This is the first method backed by appGroupModule, so its availability is independent of the
     * preferred-apps methods above.
     */
    fun getAppGroups(): ApiResult<List<AppGroup>, CommonCode> =
        try {
            appGroupModule?.let {
                logCalledModule(it)
                // Reads the app-group property. The result is a list of AppGroup rather than App.
                it.appGroup
            } ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (ae: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, ${ae.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(LogMessageFactory.logErrorAndGetLogger(GeneralPreferenceResultCode, "Error occurred while using api")
                    , e.toLogMessage())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }

    /**
     * packageName is forwarded unchanged to the app-group module's lookup.
     */
    fun getAppGroupsByPackageName(packageName: String): ApiResult<List<AppGroup>, CommonCode> =
        try {
            appGroupModule?.let {
                logCalledModule(it)
                // If the module returns null, the elvis operator falls through to
                // resultNotSupportedVelmelinVersion.
                it.getAppGroupByPackageName(packageName)
            } ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (ae: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, ${ae.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(LogMessageFactory.logErrorAndGetLogger(GeneralPreferenceResultCode, "Error occurred while using api")
                    , e.toLogMessage())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }

    /**
     * Backed only by rankGapModule, so this can succeed or fail independently of the app and group
     * queries.
     */
    fun getAppsByRankGap(): ApiResult<List<RankGap>, CommonCode> =
        try {
            rankGapModule?.let {
                logCalledModule(it)
                // Reads the rank-gap property, which gives a list of RankGap.
                it.rankGap
            } ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (ae: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, ${ae.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(LogMessageFactory.logErrorAndGetLogger(GeneralPreferenceResultCode, "Error occurred while using api")
                    , e.toLogMessage())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }

    /**
     * Backed only by countryAppModule, which was resolved at construction like the others.
     */
    fun getAppsByCountry(): ApiResult<List<CountryApp>, CommonCode> =
        try {
            countryAppModule?.let {
                logCalledModule(it)
                // Reads the country-app property, which gives a list of CountryApp.
                it.countryApp
            } ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (se: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (ae: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, ${ae.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(LogMessageFactory.logErrorAndGetLogger(GeneralPreferenceResultCode, "Error occurred while using api")
                    , e.toLogMessage())
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
}
