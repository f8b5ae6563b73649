package com.samsung.android.rubin.sdk.module.generalcollection

import android.content.Context
import com.samsung.android.rubin.sdk.common.AppVersion
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.VelmelinModule
import com.samsung.android.rubin.sdk.common.SupportedVelmelinApi
import com.samsung.android.rubin.sdk.common.UNKNOWN_VERSION
import com.samsung.android.rubin.sdk.common.getVelmelinVersion
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.ApiResultNotAvailableException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.e
import com.samsung.android.rubin.sdk.common.servicelocator.i
import com.samsung.android.rubin.sdk.common.servicelocator.inject
import com.samsung.android.rubin.sdk.module.fence.FenceVersionUtil
import com.samsung.android.rubin.sdk.module.generalcollection.model.SingleCollectionLog
import com.samsung.android.rubin.sdk.module.generalcollection.realtime.RealtimeCollection
import com.samsung.android.rubin.sdk.module.generalcollection.realtime.realtimeCollectionModules
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import kotlin.collections.maxByOrNull
import kotlin.lazy

/**
 * Api class of general collection module
 *
 * @property[modules] List of modules
 */
class VelmelinCollectionApi(ctx: Context) : SupportedVelmelinApi {

    private val injectContext by inject<Context>()

    // Picks the newest module whose required version is supported by the installed Velmelin
    private val realtimeCollectionModule: RealtimeCollection? = with (ctx) {
        // The application context must be registered before the injected context is read on the
        // next lines.
        VelmelinSdkSL.moduleMap[Context::class.java] = applicationContext as Any
        val moduleClasses = realtimeCollectionModules
        val velmelinVersion = AppVersion(FenceVersionUtil.getAppVersionName(injectContext()))
        // A module with no declared version gets the unknown version and is kept only if that
        // compares at or below the installed one.
        moduleClasses.map {
            VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION)
        }.filter {
            it.version <= velmelinVersion
        }.maxByOrNull {
            it.version
        }?.clazz?.constructors?.firstOrNull()?.newInstance()
    } as? RealtimeCollection

    override val modules: List<RealtimeCollection?> by lazy {
        listOf(realtimeCollectionModule)
    }

    /**
     * Send log through the realtime collection module
     *
     * @param[collectionId]
     * Id of the collection the data belongs to.
     *
     * @param[data]
     * Key-value data to collect.
     *
     * @return ApiResult of [Unit].
     */
    fun sendLog(
        collectionId: String,
        data: Map<String, String>
    ): ApiResult<Unit, CollectionResultCode> {

        val resultLogger = VelmelinSdkSL.get<VelmelinLogger>()

        return try {
            // A null module skips the block, so the outer elvis turns it into the
            // unsupported-version error.
            realtimeCollectionModule?.let { api ->
                // Logs which public Api called the module, found from the call stack
                val callers = Thread.currentThread().stackTrace.map {
                    it.toString()
                }
                callers.firstOrNull {
                    // Finds the first stack frame from a class named Velmelin...Api; if none
                    // matches, nothing is logged and the send still proceeds.
                    Regex("\\.Runestone.+Api\\.").containsMatchIn(it)
                }?.let {
                    // Takes the text after the class name as the method, e.g.
                    // "x.VelmelinCollectionApi.sendLog(...)" gives "sendLog(...)".
                    val apiName = Regex("\\.Runestone.+Api\\.([^kt].+)").find(it)?.groupValues?.get(1)
                    i(resultLogger, "[1.3.38]Called module : ${api::class.simpleName} -> $apiName")
                }

                api.addLog(SingleCollectionLog(collectionId, data))
            }
        } catch (securityException: SecurityException) {
            ApiResult.ERROR(CollectionResultCode.resultNotAllowedPackage)
        } catch (apiResultException: ApiResultNotAvailableException) {
            e(GeneralPreferenceResultCode.logger, "Api result not available, ${apiResultException.message}")
            ApiResult.ERROR(CollectionResultCode.resultNotDefinedError)
        } catch (exception: Exception) {
            e(GeneralPreferenceResultCode.logger, "Error occurred while using api")
            e(GeneralPreferenceResultCode.logger, exception.stackTraceToString())
            ApiResult.ERROR(CollectionResultCode.resultNotDefinedError)
        } ?: ApiResult.ERROR(CollectionResultCode.resultNotSupportedVelmelinVersion)
    }

}
