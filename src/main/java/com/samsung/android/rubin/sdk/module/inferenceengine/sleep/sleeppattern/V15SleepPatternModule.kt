/*
 * Queries two content provider URIs and turns each cursor row into a model by reflection. Each
 * model is built with its no-arg constructor, and each ContractKey field is then filled from the
 * column of that name, through the field's ContractMapper when it has one. Both read methods share
 * this loop and differ only in URI, model class and sort order. A null cursor yields an empty
 * success. A failing mandatory column or any other exception yields ERROR, while a failing
 * optional column is only logged.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.sleep.sleeppattern

import android.content.Context
import android.net.Uri

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.contentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model.SleepPattern
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model.SleepTimeStats
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable

import persona.provider.SleepPatternInfoContract
import persona.provider.SleepTimeStatsContract

/**
 * Reads the Velmelin content provider directly and fills models reflectively from their
 * ContractKey annotations.
 */
@RequireVelmelin(version = "1.5")
class V15SleepPatternModule: SleepPatternModule {

    private val ctx by VelmelinSdkSL.inject<Context>()
    private val logger by VelmelinSdkSL.inject<VelmelinLogger>()

    /**
     * Lists the two URIs this module queries, one for each read method.
     */
    override val uris: List<Uri> = listOf(SleepTimeStatsContract.sleepTimeStatsUri, SleepPatternInfoContract.sleepPatternInfoUri)

    /**
     * Builds one SleepPattern per cursor row; the null sort order leaves row order to the
     * provider.
     */
    override fun getSleepPatterns() : ApiResult<List<SleepPattern>, CommonCode> {
        val nullableCursor = ctx.contentResolver.query(SleepPatternInfoContract.sleepPatternInfoUri, null, null, null, null)
        val logger = this.logger()
        val list = mutableListOf<SleepPattern>()
        val fields = SleepPattern::class.java.declaredFields
        // getConstructor is called outside the try, so a model without a public no-arg constructor
        // throws NoSuchMethodException out of the method instead of returning ERROR.
        val constructor = SleepPattern::class.java.getConstructor()
        // A null cursor skips parsing and still returns SUCCESS with an empty list; use closes the
        // cursor even when a return below leaves early.
        nullableCursor?.use { cursor ->
            if(cursor.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                // The row under the cursor is parsed before moveToNext, and the loop stops once
                // moveToNext returns false after the last row.
                do {
                    try {
                        val instance = constructor.newInstance()
                        // Fill each field from the column named by its ContractKey, through its mapper if any
                        fields.forEach { f ->
                            f.isAccessible = true
                            val contractKey = f.getAnnotation(ContractKey::class.java)
                            val contractMapper = f.getAnnotation(ContractMapper::class.java)
                            val mapperClazz = contractMapper?.value?.java
                            val mapperConstructor = mapperClazz?.getConstructor()
                            // A new mapper instance is created for each field on each row; fields
                            // without ContractMapper pass null to cursor.get.
                            val mapperInstance = if(mapperClazz != null && mapperConstructor != null){
                                mapperConstructor.newInstance()
                            } else {
                                null
                            }
                            // Fields without ContractKey are skipped and keep their constructor
                            // default.
                            contractKey?.let { ck ->
                                try {
                                    ck.key?.let { key ->
                                        cursor.get(key, f.type, mapperInstance)?.let { value ->
                                            f.set(instance, value)
                                        }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${f.name}")
                                    // Only mandatory keys abort: the return leaves forEach, use
                                    // and the method at once, and drops the rows parsed so far.
                                    if(ck.isMandatory) {
                                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(instance)
                    } catch (e: Exception) {
                        // Any other failure, such as a reflection error from newInstance or set,
                        // ends the whole read with ERROR, not just this row.
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (cursor.moveToNext())
            }
        }
        // An unavailable or empty cursor also reaches this return, giving SUCCESS with an empty
        // list.
        return ApiResult.SUCCESS(list, CommonCode)
    }

    /**
     * Runs the same row-to-model loop as getSleepPatterns, but for SleepTimeStats, with rows
     * ordered by the start_time column.
     */
    override fun getSleepTimeStats(): ApiResult<List<SleepTimeStats>, CommonCode> {
        val nullableCursor = ctx.contentResolver.query(SleepTimeStatsContract.sleepTimeStatsUri, null, null, null, "start_time")
        val logger = this.logger()
        val list = mutableListOf<SleepTimeStats>()
        val fields = SleepTimeStats::class.java.declaredFields
        // This works because every SleepTimeStats parameter has a default, so Kotlin generates the
        // no-arg constructor this call needs.
        val constructor = SleepTimeStats::class.java.getConstructor()
        nullableCursor?.use { cursor ->
            if(cursor.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val instance = constructor.newInstance()
                        // Fill each field from the column named by its ContractKey, through its mapper if any
                        fields.forEach { f ->
                            f.isAccessible = true
                            val contractKey = f.getAnnotation(ContractKey::class.java)
                            val contractMapper = f.getAnnotation(ContractMapper::class.java)
                            val mapperClazz = contractMapper?.value?.java
                            val mapperConstructor = mapperClazz?.getConstructor()
                            val mapperInstance = if(mapperClazz != null && mapperConstructor != null){
                                mapperConstructor.newInstance()
                            } else {
                                null
                            }
                            contractKey?.let { ck ->
                                try {
                                    // A null value from cursor.get leaves the field at its
                                    // default, for example -1 for endTime.
                                    ck.key?.let { key ->
                                        cursor.get(key, f.type, mapperInstance)?.let { value ->
                                            f.set(instance, value)
                                        }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${f.name}")
                                    // If analyzed_time fails and its key is not mandatory,
                                    // analyzedTime stays -1 and the row is still added.
                                    if(ck.isMandatory) {
                                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        // Rows are appended in cursor order, so the list follows the start_time
                        // ordering.
                        list.add(instance)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        // This ERROR carries the same code as the mandatory-key failure, so
                        // callers cannot tell the two cases apart.
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (cursor.moveToNext())
            }
        }
        return ApiResult.SUCCESS(list, CommonCode)
    }
}
