/*
 * Submits a MultiCollectionLog in size-limited chunks through content provider calls. The log's
 * cdl entries become JSON objects, grouped into arrays of at most ONCE_DATA_SIZE bytes. Each array
 * is wrapped with the log's id, time and timezone. submitLogBulk then sends each wrapper as the
 * "body" of its own ContentResolver.call to AlarmIntentFactory.uri, with the same token and time
 * window. Calls stop at the first result other than 1, and that code, or 9 on any exception,
 * becomes the ApiResult.
 */
package com.samsung.android.rubin.sdk.module.generalcollection.batch

import contract.AlarmIntentFactory
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.d
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.generalcollection.CollectionResultCode
import com.samsung.android.rubin.sdk.module.generalcollection.model.MultiCollectionLog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.json.JSONArray
import org.json.JSONObject

@RequireVelmelin(version = "3.0")
class V30BatchCollection : BatchCollection, CoroutineScope {
    private val ctx by VelmelinSdkSL.inject<Context>()
    private val logger by VelmelinSdkSL.inject<VelmelinLogger>()
    /**
     * Parent job for coroutines started in this scope; they run on Dispatchers.Default, and
     * cancelling pendingJobs cancels them.
     */
    private val pendingJobs = Job()
    override val coroutineContext: CoroutineContext
        get() = pendingJobs + Dispatchers.Default

    companion object {
        /**
         * Per-chunk limit of 512000 bytes, compared against the UTF-8 byte counts of the
         * serialized objects.
         */
        const val ONCE_DATA_SIZE = 500 * 1024
    }

    override val uris: List<Uri> = listOf(AlarmIntentFactory.uri)

    // Splits the entries into arrays of at most ONCE_DATA_SIZE bytes; larger entries are skipped
    private fun convertListMapToJsonArrays(listMap: List<Map<String, String>>): ArrayList<JSONArray> {
        val jsonArrayList = ArrayList<JSONArray>()
        var index = 0
        // With the 512000 limit, entries of 200000, 200000 and 200000 bytes give two arrays: the
        // third entry makes size 600000, so the inner loop breaks without advancing index, and
        // that entry opens the next array. If every remaining entry is over the limit, an empty
        // array is still added.
        while (index < listMap.size) {
            val jsonArray = JSONArray()
            var size = 0
            while (index < listMap.size) {
                val json = convertMapToJson(listMap[index])
                val dataLength = json.toString().toByteArray(Charsets.UTF_8).size
                if (dataLength > ONCE_DATA_SIZE) {
                    index++
                    continue
                }
                size += dataLength
                // Only the objects' bytes are summed, not the array's brackets and commas.
                if (size > ONCE_DATA_SIZE) break
                jsonArray.put(json)
                index++
            }
            jsonArrayList.add(jsonArray)
        }
        return jsonArrayList
    }


    private fun convertMapToJson(map: Map<String, String>): JSONObject {
        // Creating a JSONObject from a Map
        val json = JSONObject()
        for ((key, value) in map) {
            json.put(key, value)
        }
        return json
    }

    /**
     * Produces one wrapper per chunk, each repeating cltid, cts and ctz; an empty cdl yields no
     * wrappers.
     */
    private fun convertMultiCollectionLogToJsonArrays(log: MultiCollectionLog): ArrayList<JSONObject> {
        val jsonObjectArray = ArrayList<JSONObject>()
        for (cd in convertListMapToJsonArrays(log.cdl)) {
            val json = JSONObject()
            // Adding properties to the JSON object
            json.put("cltid", log.collectionId)
            json.put("cdl", cd)
            json.put("cts", log.time)
            json.put("ctz", log.timezone)
            jsonObjectArray.add(json)
        }
        return jsonObjectArray
    }

    override fun submitLogBulk(
        token: String,
        startTime: Long,
        endTime: Long,
        log: MultiCollectionLog
    ): ApiResult<Unit, CollectionResultCode> {
        var resultCode: Int
        try {
            // Starting at 1 means a log with no chunks makes no call and returns code 1.
            resultCode = 1
            for (jsonObject in convertMultiCollectionLogToJsonArrays(log)) {
                val extras = Bundle().apply {
                    putString("token", token)
                    putLong("start_time", startTime)
                    putLong("end_time", endTime)
                    putString("body", jsonObject.toString())
                }
                val bundle = ctx.getContentResolver()
                    .call(AlarmIntentFactory.uri, "batch_collect", null, extras)
                // A null bundle maps to 9, the same code used for exceptions; the first chunk
                // whose result differs from 1 stops the loop and its result is returned.
                resultCode = bundle?.getInt("result")
                    ?: 9
                logger.d("submitLog result = $resultCode")
                if (resultCode != 1) break
            }
        } catch (e: Exception) {
            logger.d("failed summitLog. ${e.message}")
            return CollectionResultCode.toApiResult(9)
        }
        return CollectionResultCode.toApiResult(resultCode)
    }
}
