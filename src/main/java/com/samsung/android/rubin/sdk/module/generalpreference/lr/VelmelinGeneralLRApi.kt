package com.samsung.android.rubin.sdk.module.generalpreference.lr

import android.content.Context
import com.samsung.android.rubin.sdk.common.AppVersion
import com.samsung.android.rubin.sdk.common.VelmelinModule
import com.samsung.android.rubin.sdk.common.SupportedVelmelinApi
import com.samsung.android.rubin.sdk.common.UNKNOWN_VERSION
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.getVelmelinVersion
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.ApiResultListener
import com.samsung.android.rubin.sdk.common.result.ApiResultNotAvailableException
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.logError
import com.samsung.android.rubin.sdk.common.servicelocator.logInfo
import com.samsung.android.rubin.sdk.module.fence.FenceVersionUtil
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.generalpreference.lr.analysis.GeneralLRAnalysis
import com.samsung.android.rubin.sdk.module.generalpreference.lr.analysis.getAnalysisModules
import com.samsung.android.rubin.sdk.module.generalpreference.lr.count.GeneralLRCount
import com.samsung.android.rubin.sdk.module.generalpreference.lr.count.getCountModules
import com.samsung.android.rubin.sdk.module.generalpreference.lr.deletion.GeneralLRDeletion
import com.samsung.android.rubin.sdk.module.generalpreference.lr.deletion.getDeletionModules
import com.samsung.android.rubin.sdk.module.generalpreference.lr.insertion.GeneralLRInsertion
import com.samsung.android.rubin.sdk.module.generalpreference.lr.insertion.insertionModules
import com.samsung.android.rubin.sdk.module.generalpreference.lr.model.GeneralLRContent
import com.samsung.android.rubin.sdk.module.generalpreference.lr.model.GeneralLRLog
import com.samsung.android.rubin.sdk.module.generalpreference.lr.recommendation.GeneralLRRecommendation
import com.samsung.android.rubin.sdk.module.generalpreference.lr.recommendation.getRecommendationModules
import com.samsung.android.rubin.sdk.util.notifyListener
import com.samsung.android.rubin.sdk.util.withCheckVelmelinPrecondition
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Provides general LR module api
 * @param model A name of model used in this general LR module
 *
 * <p> The method call example
 * <pre>
 *     val velmelinApi = VelmelinGeneralLRApi("a-model-name", context = this)
 *     velmelinApi.recommend()
 * </pre>
 *
 * @see GeneralLRContent
 * @see GeneralLRLog
 * @see GeneralPreferenceResultCode
 */
public class VelmelinGeneralLRApi(
    model: String,
    context: Context
) : SupportedVelmelinApi {
    /**
     * A SupervisorJob keeps one failed asynchronous analysis from cancelling the others started on
     * this instance. Nothing here cancels it, so launched work lives as long as it runs.
     */
    private val pendingJobs: CompletableJob = SupervisorJob()
    /**
     * The getter builds a new context on each read, but it is read only once, when coroutineScope
     * is created, so the scope always uses this job on the default dispatcher.
     */
    private val coroutineContext: CoroutineContext get() = pendingJobs + Dispatchers.Default
    private val coroutineScope = CoroutineScope(coroutineContext)

    /**
     * Picks the newest insertion module the installed Velmelin supports. For example, with
     * candidates at versions 1.0, 2.0 and 3.0 and Velmelin at 2.5, the 3.0 module is filtered out
     * and the 2.0 one is built. With no candidate at or below the installed version, the module is
     * null.
     */
    private val insertionModule: GeneralLRInsertion? = insertionModules.let { matchingModuleList ->
        val velmelinVersion = AppVersion(FenceVersionUtil.getVelmelinVersionName(context))
        // A module class without a declared Velmelin version is ranked as UNKNOWN_VERSION, so it
        // stays a candidate only if that value compares at or below the installed version.
        matchingModuleList.map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }
            .filter { it.version <= velmelinVersion }
            .maxWithOrNull(compareBy { it.version })
            ?.let {
                // Only the first declared constructor is tried, and it is called with the model
                // name alone; a module without a one-argument String constructor fails here and
                // the whole construction of the api throws.
                it.clazz.constructors.firstOrNull()
                    ?.newInstance(model) as? GeneralLRInsertion
            }
    }

    /**
     * Same selection as for insertion, applied to the analysis modules; the installed version is
     * read again here rather than shared.
     */
    private val analysisModule: GeneralLRAnalysis? = getAnalysisModules().let { matchingModuleList ->
        val velmelinVersion = AppVersion(FenceVersionUtil.getVelmelinVersionName(context))
        matchingModuleList.map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }
            .filter { it.version <= velmelinVersion }
            .maxWithOrNull(compareBy { it.version })
            ?.let {
                it.clazz.constructors.firstOrNull()
                    ?.newInstance(model) as? GeneralLRAnalysis
            }
    }

    /**
     * Same selection, applied to the recommendation modules; null leaves recommend() reporting an
     * unsupported Velmelin version.
     */
    private val recommendationModule: GeneralLRRecommendation? = getRecommendationModules().let { matchingModuleList ->
        val velmelinVersion = AppVersion(FenceVersionUtil.getVelmelinVersionName(context))
        matchingModuleList.map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }
            .filter { it.version <= velmelinVersion }
            .maxWithOrNull(compareBy { it.version })
            ?.let {
                it.clazz.constructors.firstOrNull()
                    ?.newInstance(model) as? GeneralLRRecommendation
            }
    }

    /**
     * Same selection, applied to the count modules.
     */
    private val countModule: GeneralLRCount? = getCountModules().let { matchingModuleList ->
        val velmelinVersion = AppVersion(FenceVersionUtil.getVelmelinVersionName(context))
        matchingModuleList.map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }
            .filter { it.version <= velmelinVersion }
            .maxWithOrNull(compareBy { it.version })
            ?.let {
                it.clazz.constructors.firstOrNull()
                    ?.newInstance(model) as? GeneralLRCount
            }
    }

    /**
     * Same selection, applied to the deletion modules.
     */
    private val deletionModule: GeneralLRDeletion? = getDeletionModules().let { matchingModuleList ->
        val velmelinVersion = AppVersion(FenceVersionUtil.getVelmelinVersionName(context))
        matchingModuleList.map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }
            .filter {
                it.version <= velmelinVersion
            }
            .maxWithOrNull(compareBy { it.version })
            ?.let {
                it.clazz.constructors.firstOrNull()
                    ?.newInstance(model) as? GeneralLRDeletion
            }
    }
    /**
     * Built on first access and then fixed. Modules that resolved to null are kept as null
     * entries, so the list always has five elements in this order.
     */
    override val modules: List<UsingUri?>
            by lazy { listOf(insertionModule, analysisModule, recommendationModule, countModule, deletionModule) }

    /**
     * Creates the api with the context registered in [VelmelinSdkSL]
     * @param model A name of model used in this general LR module
     * @throws NotRegisteredException If no context is registered
     */
    @Deprecated("Use the constructor that takes a context")
    public constructor(model: String) : this(
        model,
        try {
            // A missing entry or a value that is not a Context both surface as
            // NotRegisteredException, with the original message or an empty one.
            VelmelinSdkSL.moduleMap[Context::class.java] as Context
        } catch (e: Exception) {
            throw NotRegisteredException(e.message.orEmpty())
        }
    )

    /**
     * Inserts a single log for the model
     * @param log A [GeneralLRLog] to be recorded by Velmelin
     * @return [ApiResult.SUCCESS] when the API is successfully enqueued,
     * and corresponding [GeneralPreferenceResultCode] otherwise
     * @see insertGeneralLRLogs
     * @see GeneralLRLog
     * @see GeneralPreferenceResultCode
     */
    public fun insertGeneralLRLog(log: GeneralLRLog): ApiResult<Unit, GeneralPreferenceResultCode> =
        try {
            // A null result, whether the module is absent or the precondition block yields null,
            // is reported as an unsupported Velmelin version.
            withCheckVelmelinPrecondition { logger ->
                insertionModule?.also { module -> calledModuleMessage(module)?.let { logInfo(logger, it) } }?.addLog(log)
            } ?: ApiResult.ERROR(GeneralPreferenceResultCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, " + e.message)
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotDefinedError)
        } catch (e: Exception) {
            // The stack trace is logged only for unexpected exceptions; a rejected package is
            // returned without logging.
            logError(GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"), e.stackTraceToString())
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotDefinedError)
        }

    /**
     * Inserts a list of logs for the model
     * @param logs A list of [GeneralLRLog] to be recorded by Velmelin
     * @return [ApiResult.SUCCESS] when the API is successfully enqueued,
     * and corresponding [GeneralPreferenceResultCode] otherwise
     * @see insertGeneralLRLog
     * @see GeneralLRLog
     * @see GeneralPreferenceResultCode
     */
    public fun insertGeneralLRLogs(logs: List<GeneralLRLog>): ApiResult<Unit, GeneralPreferenceResultCode> =
        try {
            // Uses the same module as single inserts. Whether an empty list is accepted is up to
            // submitLogBulk.
            withCheckVelmelinPrecondition { logger ->
                insertionModule?.also { module -> calledModuleMessage(module)?.let { logInfo(logger, it) } }?.submitLogBulk(logs)
            } ?: ApiResult.ERROR(GeneralPreferenceResultCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, " + e.message)
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"), e.stackTraceToString())
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotDefinedError)
        }

    /**
     * Submits all the inserted logs to Velmelin
     * @return [ApiResult.SUCCESS] after the Velmelin work is completed,
     * and corresponding [GeneralPreferenceResultCode] otherwise
     * @see insertGeneralLRLog
     * @see insertGeneralLRLogs
     * @see GeneralLRLog
     * @see GeneralPreferenceResultCode
     */
    public fun submitLRLog(): ApiResult<Unit, GeneralPreferenceResultCode> =
        try {
            // Sends logs gathered by the two insert methods through the same insertion module. If
            // no insertion module was found, all three calls report an unsupported version.
            withCheckVelmelinPrecondition { logger ->
                insertionModule?.also { module -> calledModuleMessage(module)?.let { logInfo(logger, it) } }?.submitLog()
            } ?: ApiResult.ERROR(GeneralPreferenceResultCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, " + e.message)
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"), e.stackTraceToString())
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotDefinedError)
        }

    /**
     * Conducts Velmelin general LR work
     * @return [ApiResult.SUCCESS] after the Velmelin work is completed,
     * and corresponding [GeneralPreferenceResultCode] otherwise
     * @see GeneralLRContent
     * @see GeneralLRLog
     * @see GeneralPreferenceResultCode
     */
    public fun analyzeGeneralLR(): ApiResult<Unit, GeneralPreferenceResultCode> =
        try {
            // This overload runs on the calling thread and returns only when analyzeBlocking does.
            withCheckVelmelinPrecondition { logger ->
                analysisModule?.also { module -> calledModuleMessage(module)?.let { logInfo(logger, it) } }?.analyzeBlocking()
            } ?: ApiResult.ERROR(GeneralPreferenceResultCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, " + e.message)
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"), e.stackTraceToString())
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotDefinedError)
        }

    /**
     * Asynchronously conducts Velmelin general LR work
     * @param listener A callback that will be invoked when the Velmelin work is completed,
     * providing the result. The result value can be either
     * [ApiResult.SUCCESS] after the Velmelin work is completed,
     * or corresponding [GeneralPreferenceResultCode] otherwise.
     *
     * A [SecurityException] is reported as [GeneralPreferenceResultCode.resultNotAllowedPackage],
     * an [ApiResultNotAvailableException] or any other exception as
     * [GeneralPreferenceResultCode.resultNotDefinedError].
     * @see GeneralLRContent
     * @see GeneralLRLog
     * @see GeneralPreferenceResultCode
     */
    public fun analyzeGeneralLR(listener: ApiResultListener<Unit, GeneralPreferenceResultCode>) {
        // Returns right away. The result arrives only through the listener, on a thread of the
        // default dispatcher.
        coroutineScope.launch {
            // Every failure is converted to an ApiResult inside the coroutine, so the listener is
            // always notified and no exception escapes to the supervisor job.
            val result: ApiResult<Unit, GeneralPreferenceResultCode> = try {
                withCheckVelmelinPrecondition { logger ->
                    analysisModule?.also { module -> calledModuleMessage(module)?.let { logInfo(logger, it) } }?.analyzeAsynchronous()
                } ?: ApiResult.ERROR(GeneralPreferenceResultCode.resultNotSupportedVelmelinVersion)
            } catch (e: SecurityException) {
                ApiResult.ERROR(GeneralPreferenceResultCode.resultNotAllowedPackage)
            } catch (e: ApiResultNotAvailableException) {
                logError(GeneralPreferenceResultCode.logger, "Api result not available, " + e.message)
                ApiResult.ERROR(GeneralPreferenceResultCode.resultNotDefinedError)
            } catch (e: Exception) {
                logError(GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"), e.stackTraceToString())
                ApiResult.ERROR(GeneralPreferenceResultCode.resultNotDefinedError)
            }
            // Runs after the try block in every case, so the listener gets exactly one result per
            // call.
            result.notifyListener(listener)
        }
    }

    /**
     * Counts the logs stored in Velmelin
     * @return [ApiResult.SUCCESS] after the Velmelin work is completed, and corresponding
     * [GeneralPreferenceResultCode] otherwise
     * @see insertGeneralLRLog
     * @see insertGeneralLRLogs
     * @see GeneralLRLog
     * @see GeneralPreferenceResultCode
     */
    public fun countLogs(): ApiResult<Int, GeneralPreferenceResultCode> =
        try {
            // The count is passed through as given by the count module; when no count module
            // exists, the call returns an error rather than zero.
            withCheckVelmelinPrecondition { logger ->
                countModule?.also { module -> calledModuleMessage(module)?.let { logInfo(logger, it) } }?.count()
            } ?: ApiResult.ERROR(GeneralPreferenceResultCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, " + e.message)
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"), e.stackTraceToString())
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotDefinedError)
        }

    /**
     * Delete all the logs from Velmelin
     * @return [ApiResult.SUCCESS] after the Velmelin work is completed, and corresponding
     * [GeneralPreferenceResultCode] otherwise
     * @see insertGeneralLRLog
     * @see insertGeneralLRLogs
     * @see GeneralLRLog
     * @see GeneralPreferenceResultCode
     */
    public fun deleteLogs(): ApiResult<Unit, GeneralPreferenceResultCode> =
        try {
            // When no deletion module exists, the call returns an unsupported-version error and
            // nothing is deleted.
            withCheckVelmelinPrecondition { logger ->
                deletionModule?.also { module -> calledModuleMessage(module)?.let { logInfo(logger, it) } }?.delete()
            } ?: ApiResult.ERROR(GeneralPreferenceResultCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, " + e.message)
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"), e.stackTraceToString())
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotDefinedError)
        }

    /**
     * Recommends general content for the preference model
     * @return [ApiResult.SUCCESS] with the recommended [GeneralLRContent]
     * when the recommendation calculation is successful,
     * and corresponding [GeneralPreferenceResultCode] otherwise
     * @see GeneralLRContent
     * @see GeneralLRLog
     * @see GeneralPreferenceResultCode
     */
    public fun recommend(): ApiResult<List<GeneralLRContent>, GeneralPreferenceResultCode> =
        try {
            // A successful recommendation can still carry an empty list; an error result is used
            // only when no module is present or the call fails.
            withCheckVelmelinPrecondition { logger ->
                recommendationModule?.also { module -> calledModuleMessage(module)?.let { logInfo(logger, it) } }?.recommend()
            } ?: ApiResult.ERROR(GeneralPreferenceResultCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            logError(GeneralPreferenceResultCode.logger, "Api result not available, " + e.message)
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotDefinedError)
        } catch (e: Exception) {
            logError(GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api"), e.stackTraceToString())
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotDefinedError)
        }

    // Inlined so that the first Velmelin API frame on the stack is the calling API method itself;
    // returns null when no such frame is found
    @Suppress("NOTHING_TO_INLINE")
    private inline fun calledModuleMessage(module: Any): String? {
        // The first frame whose text contains ".Velmelin", anything, then "Api." is taken as the
        // entry point; with no such frame, no log line is written.
        val stack = Thread.currentThread().stackTrace
            .map { it.toString() }
            .firstOrNull { Regex("\\.Runestone.+Api\\.").containsMatchIn(it) } ?: return null
        // Group 1 is whatever follows "Api." in the matched frame, which is the method name plus
        // the file and line text of the frame string; the character class excludes a first letter
        // of 'k' or 't'.
        val caller = Regex("\\.Runestone.+Api\\.([^kt].+)").find(stack)?.groupValues?.get(1)
        // The message names the concrete module class that was picked, so logs show which
        // versioned implementation served the call.
        return "[1.3.38]Called module : ${module::class.simpleName} -> $caller"
    }
}
