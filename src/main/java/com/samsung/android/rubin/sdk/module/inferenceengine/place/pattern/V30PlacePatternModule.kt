/*
 * Reads country mapping rows from a content provider and turns each row into a CountryMappingInfo
 * by reflection, filling every field annotated with ContractKey through the cursor get helper and
 * an optional ContractMapper converter. All three query methods run the same per-row parse loop.
 * The two single-lookup versions filter by place id or by place category, sort by _id descending,
 * and return only the first parsed row or null. A parse failure on a mandatory key, or any other
 * exception while building a row, stops the loop and yields resultNotDefinedError. The listener
 * method registers a receiver for provider-change broadcasts on the country mapping paths and
 * hands that receiver back to the caller.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.place.pattern

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.PatternMatcher
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinBroadcastReceiver
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.CountryMappingInfo
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.PlaceCategory
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import persona.provider.CountryMappingContract

/**
 * Module that provides APIs to interact with Place feature.
 */
@RequireVelmelin(version = "3.0")
internal class V30PlacePatternModule : V22PlacePatternModule() {

    /**
     * The country mapping URI is placed first, ahead of every URI the superclass already declares.
     */
    override val uris: List<Uri> = listOf(
        CountryMappingContract.countryMappingUri
    ) + super.uris

    /**
     * Returns every row. If the query returns null or the cursor fails isAvailable, the result is
     * SUCCESS with an empty list.
     */
    override fun getAllCountryMappingInfo(): ApiResult<List<CountryMappingInfo>, CommonCode> {
        val query = GeneralQuery
        val cursor = query.ctx().contentResolver.query(
            CountryMappingContract.countryMappingUri, null, null, null, null
        )
        val logger = query.logger()
        val code = CommonCode
        val list = ArrayList<CountryMappingInfo>()
        // The field list is read once and reused for each row. Fields without a ContractKey
        // annotation are left at their constructor defaults.
        val fields = CountryMappingInfo::class.java.declaredFields
        // CountryMappingInfo needs a public no-argument constructor. This lookup runs outside the
        // try blocks, so its failure reaches the caller instead of becoming an ERROR result.
        val constructor = CountryMappingInfo::class.java.getConstructor()
        // use closes the cursor on every exit, including the early returns from inside the loop.
        cursor?.use { rows ->
            if (rows.isAvailable()) {
                logger.d("Cursor count: " + cursor.count)
                // Each row becomes a new CountryMappingInfo filled through its @ContractKey fields
                do {
                    // Any exception while building a row aborts the whole call, not just that row.
                    try {
                        val instance = constructor.newInstance()
                        for (field in fields) {
                            // This is needed so that private fields can be written by field.set
                            // below.
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            val contractMapper = field.getAnnotation(ContractMapper::class.java)
                            // A fresh converter is built for each annotated field on each row,
                            // which requires the mapper class to have a public no-argument
                            // constructor. It is null when the field has no ContractMapper
                            // annotation.
                            val mapper = contractMapper?.value?.java?.getConstructor()
                                ?.newInstance() as ContractMapperInterface<*, *>?
                            if (contractKey != null) {
                                try {
                                    // Reads the column named by contractKey.key as the field's
                                    // type, passing it through the mapper when one exists. A null
                                    // value leaves the field at its default.
                                    val value = rows.get(contractKey.key, field.type, mapper)
                                    if (value != null) {
                                        field.set(instance, value)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                                    // A failed optional key is only logged, and the row is still
                                    // added. A failed mandatory key discards everything parsed so
                                    // far. For example, with three rows, a mandatory failure on
                                    // the second row returns ERROR and the first row is dropped.
                                    if (contractKey.isMandatory) {
                                        // This non-local return leaves the whole method from
                                        // inside the use lambda.
                                        return ApiResult.ERROR(code.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(instance)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (rows.moveToNext())
            }
        }
        // SUCCESS is returned even when no rows were read.
        return ApiResult.SUCCESS(list, code)
    }

    /**
     * The place id is bound as a string selection argument. Sorting by _id DESC puts the row with
     * the highest _id first.
     */
    override fun getCountryMappingInfo(placeId: Long): ApiResult<CountryMappingInfo?, CommonCode> {
        val query = GeneralQuery
        val cursor = query.ctx().contentResolver.query(
            CountryMappingContract.countryMappingUri, null, "place_id = ?", arrayOf(placeId.toString()), "_id DESC"
        )
        val logger = query.logger()
        val code = CommonCode
        val list = ArrayList<CountryMappingInfo>()
        val fields = CountryMappingInfo::class.java.declaredFields
        val constructor = CountryMappingInfo::class.java.getConstructor()
        // run wraps the shared loop so that return@run hands back a list result without leaving
        // the method. The tail below then reduces that result to a single item.
        val result: ApiResult<List<CountryMappingInfo>, CommonCode> = run {
            cursor?.use { rows ->
                if (rows.isAvailable()) {
                    logger.d("Cursor count: " + cursor.count)
                    // Each row becomes a new CountryMappingInfo filled through its @ContractKey fields
                    do {
                        try {
                            val instance = constructor.newInstance()
                            for (field in fields) {
                                field.isAccessible = true
                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val contractMapper = field.getAnnotation(ContractMapper::class.java)
                                val mapper = contractMapper?.value?.java?.getConstructor()
                                    ?.newInstance() as ContractMapperInterface<*, *>?
                                if (contractKey != null) {
                                    try {
                                        val value = rows.get(contractKey.key, field.type, mapper)
                                        if (value != null) {
                                            field.set(instance, value)
                                        }
                                    } catch (e: IllegalArgumentException) {
                                        logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                                        if (contractKey.isMandatory) {
                                            // This exits only the run block. The tail converts the
                                            // result to an ERROR carrying the same code.
                                            return@run ApiResult.ERROR(code.resultNotDefinedError)
                                        }
                                    }
                                }
                            }
                            // Every matching row is parsed, even though only the first one is
                            // kept.
                            list.add(instance)
                        } catch (e: Exception) {
                            logger.e("Uncaught exception occurred while parse cursor : $e")
                            e.printStackTrace()
                            return@run ApiResult.ERROR(code.resultNotDefinedError)
                        }
                    } while (rows.moveToNext())
                }
            }
            ApiResult.SUCCESS(list, code)
        }
        // Only the newest matching row is reported
        return if (result is ApiResult.SUCCESS) {
            // For example, if rows with _id 9 and 4 match, both are parsed and the entry built
            // from _id 9 is returned. With no matching rows, the result is SUCCESS with null.
            if (result.toSuccess().data.isEmpty()) {
                ApiResult.SUCCESS(null, code)
            } else {
                ApiResult.SUCCESS(result.toSuccess().data[0], code)
            }
        } else {
            // The error code from the loop is passed through unchanged.
            ApiResult.ERROR(result.code)
        }
    }

    override fun registerCountryMappingListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        // The onReceived callback is handed to VelmelinBroadcastReceiver. The caller keeps the
        // returned receiver and is responsible for unregistering it.
        val receiver = VelmelinBroadcastReceiver(onReceived)
        // The filter matches PROVIDER_CHANGED broadcasts only when their data URI has the content
        // scheme and this authority.
        val filter = IntentFilter("android.intent.action.PROVIDER_CHANGED").apply {
            addDataScheme("content")
            addDataAuthority("com.samsung.android.rubin.persona.placepattern", null)
        }
        // In a simple glob, "." matches any character and "*" repeats it, so this pattern matches
        // /country_mapping as well as any longer path that starts with it.
        filter.addDataPath("/country_mapping.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver.
        ctx().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        return ApiResult.SUCCESS(receiver, CommonCode)
    }

    /**
     * The category's toString form is the value compared against the place_category column.
     */
    override fun getCountryMappingInfo(placeCategory: PlaceCategory): ApiResult<CountryMappingInfo?, CommonCode> {
        val query = GeneralQuery
        val cursor = query.ctx().contentResolver.query(
            CountryMappingContract.countryMappingUri, null, "place_category = ?",
            arrayOf(placeCategory.toString()), "_id DESC"
        )
        val logger = query.logger()
        val code = CommonCode
        val list = ArrayList<CountryMappingInfo>()
        val fields = CountryMappingInfo::class.java.declaredFields
        val constructor = CountryMappingInfo::class.java.getConstructor()
        // This repeats the place-id lookup's parse loop; any change to row parsing must be made in
        // all three query methods.
        val result: ApiResult<List<CountryMappingInfo>, CommonCode> = run {
            cursor?.use { rows ->
                if (rows.isAvailable()) {
                    logger.d("Cursor count: " + cursor.count)
                    // Each row becomes a new CountryMappingInfo filled through its @ContractKey fields
                    do {
                        try {
                            val instance = constructor.newInstance()
                            for (field in fields) {
                                field.isAccessible = true
                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val contractMapper = field.getAnnotation(ContractMapper::class.java)
                                val mapper = contractMapper?.value?.java?.getConstructor()
                                    ?.newInstance() as ContractMapperInterface<*, *>?
                                if (contractKey != null) {
                                    try {
                                        val value = rows.get(contractKey.key, field.type, mapper)
                                        if (value != null) {
                                            field.set(instance, value)
                                        }
                                    } catch (e: IllegalArgumentException) {
                                        logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                                        if (contractKey.isMandatory) {
                                            return@run ApiResult.ERROR(code.resultNotDefinedError)
                                        }
                                    }
                                }
                            }
                            list.add(instance)
                        } catch (e: Exception) {
                            logger.e("Uncaught exception occurred while parse cursor : $e")
                            e.printStackTrace()
                            return@run ApiResult.ERROR(code.resultNotDefinedError)
                        }
                    } while (rows.moveToNext())
                }
            }
            ApiResult.SUCCESS(list, code)
        }
        // Only the newest matching row is reported
        return if (result is ApiResult.SUCCESS) {
            // As with the place-id lookup, only the row with the highest _id is returned, or null
            // when nothing matches.
            if (result.toSuccess().data.isEmpty()) {
                ApiResult.SUCCESS(null, code)
            } else {
                ApiResult.SUCCESS(result.toSuccess().data[0], code)
            }
        } else {
            ApiResult.ERROR(result.code)
        }
    }
}
