/*
 * Reads ODM results for a key from a content provider and turns each cursor row into a
 * VelmelinOdmResult through reflection. Both query methods build the same result/<key> URI and run
 * the same parse loop. That loop fills every field tagged with ContractKey, passing values through
 * a ContractMapper when one is declared. Each method then narrows the list: one keeps only the
 * newest analyzed timestamp, the other keeps a timestamp window. A null cursor gives an empty
 * success. A parse failure on a mandatory column, or any other exception while parsing, turns the
 * whole call into an error.
 */
package com.samsung.android.rubin.sdk.module.odm

import android.net.Uri
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import java.lang.reflect.Constructor

@RequireVelmelin(version = "3.4")
class V34VelmelinOdmModule : VelmelinOdmModule {
    /**
     * Only this single authority is exposed, and both queries below build their URIs from it.
     */
    override val uris: List<Uri> = listOf(
        OdmProviderContract.AUTHORITY_URI
    )

    /**
     * Returns every row that shares the largest analyzedTimestamp, so several rows can come back;
     * for example, timestamps 5, 9 and 9 yield the two rows at 9.
     */
    override fun getLatestOdmResult(key: String): ApiResult<List<VelmelinOdmResult>, CommonCode> {
        return with(GeneralQuery) {
            val uri = OdmProviderContract.AUTHORITY_URI.buildUpon()
                .appendPath("result")
                .appendPath(key)
                .build()
            // The query passes no projection, selection or sort, so all rows and columns under
            // result/<key> are read; a null cursor falls through to the empty success below.
            val queriedCursor = ctx.getContentResolver().query(uri, null, null, null, null)
            val velmelinLogger: VelmelinLogger = logger()
            val odmResultList = mutableListOf<VelmelinOdmResult>()
            val fields = VelmelinOdmResult::class.java.declaredFields
            // A public no-argument constructor exists because every VelmelinOdmResult parameter
            // has a default, so fields with no readable column keep those defaults.
            val constructor: Constructor<VelmelinOdmResult> = VelmelinOdmResult::class.java.getConstructor()
            val result: ApiResult<List<VelmelinOdmResult>, CommonCode> = queriedCursor?.use { cursor ->
                if (cursor.isAvailable()) {
                    velmelinLogger.d("Cursor count: ${cursor.count}")
                    // The body handles the current row before moveToNext is called, and the loop
                    // ends when moveToNext reports no further row.
                    do {
                        try {
                            val odmResult = constructor.newInstance()
                            // Fill each annotated field from the cursor column named by its ContractKey
                            fields.forEach { field ->
                                field.isAccessible = true
                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                // A new mapper instance is created through its no-argument
                                // constructor for every field of every row.
                                val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.let {
                                    it.getConstructor().newInstance()
                                }
                                if (contractKey != null) {
                                    contractKey.key?.let {
                                        try {
                                            // A null value leaves the field at its constructor
                                            // default instead of overwriting it.
                                            cursor.get(it, field.type, mapper)?.also { value ->
                                                field.set(odmResult, value)
                                            }
                                        } catch (iae: IllegalArgumentException) {
                                            velmelinLogger.e(message = "Cursor parsing error -> ${iae.message} for ${field.name}")
                                            // Parse errors on non-mandatory columns are only
                                            // logged, and the row is still added with that field
                                            // defaulted.
                                            if (contractKey.isMandatory) {
                                                // Leaving the use block closes the cursor and
                                                // discards rows already gathered, so the caller sees
                                                // only the error.
                                                return@use ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                            }
                                        }
                                    }
                                }
                            }
                            odmResultList.add(odmResult)
                        } catch (e: Exception) {
                            velmelinLogger.e(message = "Uncaught exception occurred while parse cursor : $e")
                            e.printStackTrace()
                            return@use ApiResult.ERROR(CommonCode.resultNotDefinedError)
                        }
                    } while (cursor.moveToNext())
                }

                // Success is returned even with zero rows, for example when the cursor is empty or
                // not available.
                ApiResult.SUCCESS(odmResultList, CommonCode)
            } ?: ApiResult.SUCCESS(odmResultList, CommonCode)

            // Keep only the results with the newest analyzed timestamp
            result.transform { list ->
                list.filter { it.analyzedTimestamp == list.maxOf { item -> item.analyzedTimestamp } }
            }
        }
    }

    /**
     * Parses exactly as getLatestOdmResult does, then keeps rows whose analyzedTimestamp lies in
     * an inclusive window; if startTimestamp exceeds endTimeStamp, the range is empty and nothing
     * is kept.
     */
    override fun getOdmResult(key: String, startTimestamp: Long, endTimeStamp: Long): ApiResult<List<VelmelinOdmResult>, CommonCode> {
        return with(GeneralQuery) {
            val uri = OdmProviderContract.AUTHORITY_URI.buildUpon()
                .appendPath("result")
                .appendPath(key)
                .build()
            val queriedCursor = ctx.getContentResolver().query(uri, null, null, null, null)
            val velmelinLogger: VelmelinLogger = logger()
            val odmResultList = mutableListOf<VelmelinOdmResult>()
            val fields = VelmelinOdmResult::class.java.declaredFields
            val constructor: Constructor<VelmelinOdmResult> = VelmelinOdmResult::class.java.getConstructor()
            val result: ApiResult<List<VelmelinOdmResult>, CommonCode> = queriedCursor?.use { cursor ->
                if (cursor.isAvailable()) {
                    velmelinLogger.d("Cursor count: ${cursor.count}")
                    do {
                        try {
                            val odmResult = constructor.newInstance()
                            // Fill each annotated field from the cursor column named by its ContractKey
                            fields.forEach { field ->
                                field.isAccessible = true
                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.let {
                                    it.getConstructor().newInstance()
                                }
                                if (contractKey != null) {
                                    contractKey.key?.let {
                                        try {
                                            cursor.get(it, field.type, mapper)?.also { value ->
                                                field.set(odmResult, value)
                                            }
                                        } catch (iae: IllegalArgumentException) {
                                            velmelinLogger.e(message = "Cursor parsing error -> ${iae.message} for ${field.name}")
                                            if (contractKey.isMandatory) {
                                                return@use ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                            }
                                        }
                                    }
                                }
                            }
                            odmResultList.add(odmResult)
                        } catch (e: Exception) {
                            velmelinLogger.e(message = "Uncaught exception occurred while parse cursor : $e")
                            e.printStackTrace()
                            return@use ApiResult.ERROR(CommonCode.resultNotDefinedError)
                        }
                    } while (cursor.moveToNext())
                }

                ApiResult.SUCCESS(odmResultList, CommonCode)
            } ?: ApiResult.SUCCESS(odmResultList, CommonCode)

            result.transform { resultList ->
                resultList.filter {
                    // Both ends are inclusive: with 100..200, rows at 100 and 200 stay and a row
                    // at 201 is dropped, and a row left at the default -1 stays only if the window
                    // covers -1.
                    it.analyzedTimestamp in startTimestamp..endTimeStamp
                }
            }
        }
    }
}
