/*
 * Receives batch-collection requests through the provider's call method and always answers with a
 * Bundle holding an int under "result". call serves only the named calling package, and only when
 * its signature matches the "android" package. processMethod then reads a token and a time range
 * from the extras and runs the subclass's onCollectionRequested on a new thread. When the subclass
 * reports completion, sendBatchCollectionLog picks a versioned BatchCollection module and submits
 * the log through it.
 */
package com.samsung.android.rubin.sdk.module.generalcollection

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.samsung.android.rubin.sdk.common.AppVersion
import com.samsung.android.rubin.sdk.common.VelmelinModule
import com.samsung.android.rubin.sdk.common.UNKNOWN_VERSION
import com.samsung.android.rubin.sdk.common.getVelmelinVersion
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.module.fence.FenceVersionUtil
import com.samsung.android.rubin.sdk.module.generalcollection.batch.BatchCollection
import com.samsung.android.rubin.sdk.module.generalcollection.batch.batchCollectionModules
import com.samsung.android.rubin.sdk.module.generalcollection.model.MultiCollectionLog
import com.samsung.android.rubin.sdk.util.withCheckVelmelinPrecondition
import android.content.pm.PackageManager

/**
 * Subclasses supply only onCollectionRequested; the query, insert, update, delete and getType
 * overrides here serve no data and return null or -1.
 */
abstract class VelmelinCollectionProvider : ContentProvider() {

    /**
     * [KR] 무료 수거 배치 수거 요청 함수입니다. 루네스톤이 무료 수거의 배치 수거를 요청하기 위해 해당 함수를 호출합니다.
     *
     * [EN] A batch collection request function for free collection. Velmelin calls this function to request for batch collection on free coolection.
     */
    abstract fun onCollectionRequested(startTime: Long, endTime: Long, listener: VelmelinCollectionListener)

    override fun onCreate(): Boolean {
        return false
    }

    /**
     * The result stays 100 when the package or signature check fails, becomes 9 when extras are
     * missing, and is otherwise whatever processMethod returns.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        var result = 100
        if (callingPackage == "com.samsung.android.rubin.app") {
            // The caller must be signed with the same key as the platform
            val isPlatformSigned = try {
                val packageManager = context!!.packageManager
                packageManager.checkSignatures(callingPackage!!, "android") == PackageManager.SIGNATURE_MATCH
            } catch (e: Exception) {
                false
            }
            if (isPlatformSigned) {
                result = if (extras == null) 9 else processMethod(method, extras)
            }
        }
        return Bundle().apply {
            putInt("result", result)
        }
    }

    /**
     * Only "batch_collect" is handled, and any other method returns 101. Returns 1 once the worker
     * thread starts, before collection finishes, so the result does not say whether the log was
     * sent.
     */
    private fun processMethod(method: String, extras: Bundle): Int {
        when (method) {
            "batch_collect" -> {
                // Missing keys fall back to an empty token and the widest range, from 0 to
                // Long.MAX_VALUE.
                val token = extras.getString("token", "")
                val startTime = extras.getLong("start_time", 0)
                val endTime = extras.getLong("end_time", Long.MAX_VALUE)

                // Runs the subclass's collection off the thread serving call. Nothing joins or
                // waits for this thread.
                Thread {
                    onCollectionRequested(
                            startTime, endTime,
                            object : VelmelinCollectionListener {
                                override fun onComplete(collectionId: String, data: List<Map<String, String>>) {
                                    // The ApiResult from sending is discarded. Exceptions such as
                                    // NotRegisteredException are printed and dropped, so
                                    // onComplete does not throw back into the subclass.
                                    try {
                                        sendBatchCollectionLog(
                                            token, startTime, endTime, MultiCollectionLog(collectionId, data))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                    )
                }.start()
            }
            else -> return 101
        }

        return 1
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return -1
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return -1
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * Resolves the Context registered in VelmelinSdkSL and the installed Velmelin version, then
     * creates the chosen module through its first constructor. That module is possibly null when
     * none qualifies, and it is passed to withCheckVelmelinPrecondition, which runs submitLogBulk
     * on it.
     */
    internal fun sendBatchCollectionLog(
            token: String,
            startTime: Long,
            endTime: Long,
            log: MultiCollectionLog
    ): ApiResult<Unit, CollectionResultCode> {
        val batchCollectionModules = com.samsung.android.rubin.sdk.module.generalcollection.batch.batchCollectionModules
        // A missing or non-Context entry is rethrown as NotRegisteredException, with an empty
        // message when the cause has none.
        val context = try {
            VelmelinSdkSL.moduleMap[Context::class.java] as Context
        } catch (e: Exception) {
            throw NotRegisteredException(e.message ?: "")
        }
        // Example: given modules tagged 1.0, 2.0 and 3.0 and an installed version of 2.5, 3.0 is
        // filtered out and 2.0 wins as the largest remaining version. A module without a version
        // is compared as UNKNOWN_VERSION.
        val velmelinVersion = AppVersion(FenceVersionUtil.getVelmelinVersionName(context))
        // Newest module that the installed Velmelin version supports
        val collection = batchCollectionModules
                .map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }
                .filter { it.version <= velmelinVersion }
                .maxByOrNull { it.version }
                ?.clazz
                ?.constructors
                ?.firstOrNull()
                ?.newInstance() as? BatchCollection
        return withCheckVelmelinPrecondition(collection, CollectionResultCode) {
            it.submitLogBulk(token, startTime, endTime, log)
        }
    }
}
