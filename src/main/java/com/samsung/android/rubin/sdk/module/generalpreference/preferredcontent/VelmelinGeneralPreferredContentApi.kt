/*
 * Wraps the general preferred content feature as one facade over five modules (insertion,
 * analysis, preference, count and deletion), each built once when the object is constructed. Every
 * public call reads one module and runs a single operation on it inside
 * withCheckVelmelinPrecondition, which receives the module even when its cast left it null and
 * returns an ApiResult typed with GeneralPreferenceResultCode. All calls except the listener form
 * of analysis return their result directly to the caller. That one form launches on a background
 * scope and reports through the listener instead.
 */
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent

import android.content.Context
import com.samsung.android.rubin.sdk.common.SupportedVelmelinApi
import com.samsung.android.rubin.sdk.common.buildModuleWithConstructorParam
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.ApiResultListener
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.module.fence.FenceVersionUtil
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.analysis.GeneralPreferredContentAnalysis
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.analysis.getAnalysisModules
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.count.GeneralPreferredContentCount
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.count.getCountModules
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.deletion.GeneralPreferredContentDeletion
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.deletion.getDeleteModules
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.insertion.GeneralPreferredContentInsertion
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.insertion.getInsertionModules
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.model.GeneralPreferredContent
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.model.GeneralPreferredContentLog
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.preference.GeneralPreferredContentPreference
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.preference.getPreferenceModules
import com.samsung.android.rubin.sdk.util.notifyListener
import com.samsung.android.rubin.sdk.util.withCheckVelmelinPrecondition
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The model string goes to every module's constructor, while the context is used only to read the
 * installed app version.
 */
class VelmelinGeneralPreferredContentApi(
    model: String,
    context: Context
) : SupportedVelmelinApi {
    /**
     * Because this is a supervisor job, one failed analysis coroutine does not cancel the scope,
     * so later listener calls can still launch.
     */
    private val pendingJobs = SupervisorJob()
    /**
     * This must stay below pendingJobs, because getCoroutineContext reads that job while the
     * object is still being initialized. Swapping the two declarations would read it before it is
     * set.
     */
    private val coroutineScope = CoroutineScope(getCoroutineContext())

    // Each module is the newest implementation not newer than the installed app version,
    // built with the model as its constructor argument.
    private val insertionModule =
        getInsertionModules().buildModuleWithConstructorParam(
            arrayOf(model),
            FenceVersionUtil.getAppVersion(context)
        ) as? GeneralPreferredContentInsertion
    /**
     * The safe cast leaves the property null when the built module is not the expected type. Every
     * API call routes it through the Velmelin precondition check, which gets the possibly null
     * module.
     */
    private val analysisModule =
        getAnalysisModules().buildModuleWithConstructorParam(
            arrayOf(model),
            FenceVersionUtil.getAppVersion(context)
        ) as? GeneralPreferredContentAnalysis
    /**
     * This uses the same build-and-cast pattern as the modules above. A null result here makes
     * every preference read go through the precondition check with a null module.
     */
    private val preferenceModule =
        getPreferenceModules().buildModuleWithConstructorParam(
            arrayOf(model),
            FenceVersionUtil.getAppVersion(context)
        ) as? GeneralPreferredContentPreference
    private val countModule =
        getCountModules().buildModuleWithConstructorParam(
            arrayOf(model),
            FenceVersionUtil.getAppVersion(context)
        ) as? GeneralPreferredContentCount
    private val deletionModule =
        getDeleteModules().buildModuleWithConstructorParam(
            arrayOf(model),
            FenceVersionUtil.getAppVersion(context)
        ) as? GeneralPreferredContentDeletion

    /**
     * Built on first access from the already constructed modules in a fixed order, with any of
     * them possibly null. Each element is typed UsingUri, so every module class must implement
     * that interface for this to compile.
     */
    override val modules: List<Any?> by lazy {
        listOf<UsingUri?>(
            insertionModule,
            analysisModule,
            preferenceModule,
            countModule,
            deletionModule
        )
    }

    /**
     * Default dispatches onto the shared background pool, and adding pendingJobs makes every
     * launched coroutine a child of that supervisor.
     */
    private fun getCoroutineContext(): CoroutineContext {
        return Dispatchers.Default + pendingJobs
    }

    fun insertGeneralPreferredContentLog(
        log: GeneralPreferredContentLog
    ): ApiResult<Unit, GeneralPreferenceResultCode> {
        // Reads the property once into a local that shadows it, and the precondition check and the
        // block then use that same instance.
        val insertionModule = insertionModule
        return withCheckVelmelinPrecondition(insertionModule, GeneralPreferenceResultCode) {
            it.addLog(log)
        }
    }

    /**
     * This is the bulk form of the call above and hands the whole list to submitLogBulk in one
     * call.
     */
    fun insertGeneralPreferredContentLogs(
        logs: List<GeneralPreferredContentLog>
    ): ApiResult<Unit, GeneralPreferenceResultCode> {
        val insertionModule = insertionModule
        return withCheckVelmelinPrecondition(insertionModule, GeneralPreferenceResultCode) {
            it.submitLogBulk(logs)
        }
    }

    fun submitPreferredContentLog(): ApiResult<Unit, GeneralPreferenceResultCode> {
        val insertionModule = insertionModule
        return withCheckVelmelinPrecondition(insertionModule, GeneralPreferenceResultCode) {
            it.submitLog()
        }
    }

    /**
     * Runs analyzeBlocking on the calling thread and returns only when it finishes. The listener
     * overload below is the form that returns at once.
     */
    fun analyzeGeneralPreferredContent(): ApiResult<Unit, GeneralPreferenceResultCode> {
        val analysisModule = analysisModule
        return withCheckVelmelinPrecondition(analysisModule, GeneralPreferenceResultCode) {
            it.analyzeBlocking()
        }
    }

    fun getGeneralPreferredContentPreference(): ApiResult<List<GeneralPreferredContent>, GeneralPreferenceResultCode> {
        val preferenceModule = preferenceModule
        return withCheckVelmelinPrecondition(preferenceModule, GeneralPreferenceResultCode) {
            it.preference()
        }
    }

    /**
     * The Int result comes straight from the count module's count call, wrapped in the ApiResult.
     */
    fun countLogs(): ApiResult<Int, GeneralPreferenceResultCode> {
        val countModule = countModule
        return withCheckVelmelinPrecondition(countModule, GeneralPreferenceResultCode) {
            it.count()
        }
    }

    fun deleteLogs(): ApiResult<Unit, GeneralPreferenceResultCode> {
        val deletionModule = deletionModule
        return withCheckVelmelinPrecondition(deletionModule, GeneralPreferenceResultCode) {
            it.delete()
        }
    }

    /**
     * Returns as soon as the coroutine is launched, and the outcome reaches the caller only
     * through the listener.
     */
    fun analyzeGeneralPreferredContent(listener: ApiResultListener<Unit, GeneralPreferenceResultCode>) {
        coroutineScope.launch {
            val analysisModule = analysisModule
            val result: ApiResult<Unit, GeneralPreferenceResultCode> = withCheckVelmelinPrecondition(analysisModule, GeneralPreferenceResultCode) {
                it.analyzeAsynchronous()
            }
            // The listener gets the same ApiResult the blocking calls would return, including the
            // precondition outcome when the module is null.
            result.notifyListener(listener)
        }
    }

    /**
     * Invokes the provider that the service locator returns for Context and passes the result to
     * the primary constructor.
     */
    constructor(model: String) : this(model, VelmelinSdkSL.get<Context>()())
}
