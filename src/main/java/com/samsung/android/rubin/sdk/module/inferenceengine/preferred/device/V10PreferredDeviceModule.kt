/*
 * Reads preferred-device records from a content provider and converts each cursor row into a
 * PreferredDevice, and registers a receiver for that provider's change broadcasts. Each of the
 * five query methods builds one contract URI, sometimes with a path segment appended, and queries
 * it through GeneralQuery's context. It then walks the rows and fills the fields of a fresh
 * PreferredDevice by reflection, driven by the field annotations ContractKey and ContractMapper. A
 * query returns SUCCESS with the collected list, or ERROR as soon as a mandatory column fails to
 * parse or any other exception occurs while a row is mapped. registerListener does not depend on
 * the query methods and uses this class's own injected context.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.device

import persona.provider.PreferredDeviceContract

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.PatternMatcher

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinBroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.contentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.DeviceType
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredDevice
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable

@RequireVelmelin("1.0")
class V10PreferredDeviceModule : PreferredDeviceModule {

    /**
     * Injected context used only by registerListener; the query methods resolve their
     * ContentResolver through GeneralQuery.ctx instead.
     */
    private val ctx by VelmelinSdkSL.inject<Context>()

    /**
     * The five contract URIs this module reads from; each is used by exactly one query method, and
     * the by-type, time-range and TPO-context URIs serve as bases for an appended path segment.
     */
    override val uris: List<Uri> = listOf(
        PreferredDeviceContract.deviceUri,
        PreferredDeviceContract.deviceByTypeUri,
        PreferredDeviceContract.deviceAllConditionsUri,
        PreferredDeviceContract.deviceTimeRangeUri,
        PreferredDeviceContract.deviceTpoContextUri
    )

    override fun getPreferredDevices(): ApiResult<List<PreferredDevice>, CommonCode> {
        // Null projection, selection, arguments and sort order request every column of every row
        // in the provider's default order; a null cursor skips the block below and yields SUCCESS
        // with an empty list.
        val cursor = GeneralQuery.ctx.contentResolver
            .query(PreferredDeviceContract.deviceUri, null, null, null, null)
        val logger = GeneralQuery.logger()
        val code = CommonCode
        val list = ArrayList<PreferredDevice>()
        // Reflection data is looked up once per call and reused for every row; getConstructor
        // requires PreferredDevice to expose a public no-argument constructor, and its absence
        // throws here, outside any catch, straight to the caller.
        val fields = PreferredDevice::class.java.declaredFields
        val constructor = PreferredDevice::class.java.getConstructor()
        // use closes the cursor on every exit, including the early returns inside, which leave the
        // whole method because use is inline.
        cursor?.use { openCursor ->
            if (openCursor.isAvailable()) {
                logger.d("Cursor count: " + openCursor.count)
                // A do-while maps the current row before calling moveToNext, so it relies on the
                // cursor already sitting on a row when isAvailable passes; otherwise nothing is
                // read and the list stays empty.
                do {
                    try {
                        // Fill each annotated field of a new item from the current row
                        val item = constructor.newInstance()
                        for (field in fields) {
                            // Kotlin backing fields are private, so without this field.set would
                            // throw IllegalAccessException, which the outer catch turns into
                            // ERROR.
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            val mapperClass = field.getAnnotation(ContractMapper::class.java)?.value
                            // A new mapper instance is built for every field of every row; if the
                            // mapper class has no public no-argument constructor, the exception
                            // reaches the outer catch and fails the whole query.
                            val mapper = mapperClass?.java?.getConstructor()?.newInstance()
                            if (contractKey != null) {
                                try {
                                    // Fields without ContractKey are skipped entirely, so declared
                                    // fields that have no column stay at their constructor values.
                                    val value = openCursor.get(contractKey.key, field.type, mapper)
                                    // A null result leaves the field at the value the no-argument
                                    // constructor gave it instead of overwriting it with null.
                                    if (value != null) {
                                        field.set(item, value)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                                    // An optional field that fails to parse is only logged and the
                                    // row is still kept; a mandatory one discards every row
                                    // collected so far and fails the call.
                                    if (contractKey.isMandatory) {
                                        return ApiResult.ERROR(code.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        // A row is added only after all of its fields are processed, so an aborted
                        // row never appears in the result.
                        list.add(item)
                    } catch (e: Exception) {
                        // Catches any other failure while a row is mapped, for example a
                        // reflection or cursor error, and turns it into the same ERROR code used
                        // for a mandatory parse failure.
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (openCursor.moveToNext())
            }
        }
        // Reached when there was no cursor, no available rows, or every row mapped without a fatal
        // error; an empty list is still SUCCESS.
        return ApiResult.SUCCESS(list, code)
    }

    override fun getPreferredDevicesForAllConditions(): ApiResult<List<PreferredDevice>, CommonCode> {
        // Queries the all-conditions URI with no path segment; the row mapping and error handling
        // below follow the same rules as getPreferredDevices().
        val cursor = GeneralQuery.ctx.contentResolver
            .query(PreferredDeviceContract.deviceAllConditionsUri, null, null, null, null)
        val logger = GeneralQuery.logger()
        val code = CommonCode
        val list = ArrayList<PreferredDevice>()
        val fields = PreferredDevice::class.java.declaredFields
        val constructor = PreferredDevice::class.java.getConstructor()
        cursor?.use { openCursor ->
            if (openCursor.isAvailable()) {
                logger.d("Cursor count: " + openCursor.count)
                do {
                    try {
                        // Fill each annotated field of a new item from the current row
                        val item = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            val mapperClass = field.getAnnotation(ContractMapper::class.java)?.value
                            val mapper = mapperClass?.java?.getConstructor()?.newInstance()
                            if (contractKey != null) {
                                try {
                                    val value = openCursor.get(contractKey.key, field.type, mapper)
                                    if (value != null) {
                                        field.set(item, value)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                                    if (contractKey.isMandatory) {
                                        return ApiResult.ERROR(code.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (openCursor.moveToNext())
            }
        }
        return ApiResult.SUCCESS(list, code)
    }

    override fun getPreferredDevicesForTimeRange(timestamp: Long): ApiResult<List<PreferredDevice>, CommonCode> {
        // The timestamp becomes the last path segment in decimal form, e.g. 12345 gives
        // deviceTimeRangeUri followed by "/12345".
        val uri = Uri.withAppendedPath(PreferredDeviceContract.deviceTimeRangeUri, timestamp.toString())
        val cursor = GeneralQuery.ctx.contentResolver.query(uri, null, null, null, null)
        val logger = GeneralQuery.logger()
        val code = CommonCode
        val list = ArrayList<PreferredDevice>()
        val fields = PreferredDevice::class.java.declaredFields
        val constructor = PreferredDevice::class.java.getConstructor()
        cursor?.use { openCursor ->
            if (openCursor.isAvailable()) {
                logger.d("Cursor count: " + openCursor.count)
                do {
                    try {
                        // Fill each annotated field of a new item from the current row
                        val item = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            val mapperClass = field.getAnnotation(ContractMapper::class.java)?.value
                            val mapper = mapperClass?.java?.getConstructor()?.newInstance()
                            if (contractKey != null) {
                                try {
                                    val value = openCursor.get(contractKey.key, field.type, mapper)
                                    if (value != null) {
                                        field.set(item, value)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                                    // As in the other queries, a mandatory column failure returns
                                    // ERROR here even if earlier rows for this time range were
                                    // mapped successfully.
                                    if (contractKey.isMandatory) {
                                        return ApiResult.ERROR(code.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (openCursor.moveToNext())
            }
        }
        return ApiResult.SUCCESS(list, code)
    }

    override fun getPreferredDevicesForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredDevice>, CommonCode> {
        // The segment is whatever TpoContext.toString() returns, so the provider must recognise
        // that string form.
        val uri = Uri.withAppendedPath(PreferredDeviceContract.deviceTpoContextUri, tpoContext.toString())
        val cursor = GeneralQuery.ctx.contentResolver.query(uri, null, null, null, null)
        val logger = GeneralQuery.logger()
        val code = CommonCode
        val list = ArrayList<PreferredDevice>()
        val fields = PreferredDevice::class.java.declaredFields
        val constructor = PreferredDevice::class.java.getConstructor()
        cursor?.use { openCursor ->
            if (openCursor.isAvailable()) {
                logger.d("Cursor count: " + openCursor.count)
                do {
                    try {
                        // Fill each annotated field of a new item from the current row
                        val item = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            val mapperClass = field.getAnnotation(ContractMapper::class.java)?.value
                            val mapper = mapperClass?.java?.getConstructor()?.newInstance()
                            if (contractKey != null) {
                                try {
                                    val value = openCursor.get(contractKey.key, field.type, mapper)
                                    if (value != null) {
                                        field.set(item, value)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                                    if (contractKey.isMandatory) {
                                        // An optional-field failure falls through here and the row
                                        // is kept with that field left unset.
                                        return ApiResult.ERROR(code.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (openCursor.moveToNext())
            }
        }
        return ApiResult.SUCCESS(list, code)
    }

    /**
     * Returns the registered receiver so that the caller can pass it to unregisterReceiver later;
     * onReceived runs through VelmelinBroadcastReceiver when a matching broadcast arrives.
     */
    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = VelmelinBroadcastReceiver(onReceived)
        // Matches PROVIDER_CHANGED broadcasts whose data is a content URI on the preferred-device
        // authority; the null port accepts any port.
        val filter = IntentFilter("android.intent.action.PROVIDER_CHANGED").apply {
            addDataScheme("content")
            addDataAuthority("com.samsung.android.rubin.persona.preferreddevice", null)
        }
        // Under PATTERN_SIMPLE_GLOB, "." matches any character and "*" repeats it, so the path
        // must begin with "/device": "/device" and "/device/type" both match, while "/other" does
        // not.
        filter.addDataPath("/device.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        // RECEIVER_EXPORTED allows broadcasts sent from other applications, such as the provider's
        // process, to reach this receiver.
        ctx().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        // Registration does not fail here, so this method always returns SUCCESS unless
        // registerReceiver throws.
        return ApiResult.SUCCESS(receiver, CommonCode)
    }

    override fun getPreferredDevices(deviceType: DeviceType): ApiResult<List<PreferredDevice>, CommonCode> {
        // The segment comes from DeviceType.toString(), so for an enum it is the constant name
        // unless toString is overridden.
        val uri = Uri.withAppendedPath(PreferredDeviceContract.deviceByTypeUri, deviceType.toString())
        val cursor = GeneralQuery.ctx.contentResolver.query(uri, null, null, null, null)
        val logger = GeneralQuery.logger()
        val code = CommonCode
        val list = ArrayList<PreferredDevice>()
        val fields = PreferredDevice::class.java.declaredFields
        val constructor = PreferredDevice::class.java.getConstructor()
        cursor?.use { openCursor ->
            if (openCursor.isAvailable()) {
                logger.d("Cursor count: " + openCursor.count)
                do {
                    try {
                        // Fill each annotated field of a new item from the current row
                        val item = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            val mapperClass = field.getAnnotation(ContractMapper::class.java)?.value
                            val mapper = mapperClass?.java?.getConstructor()?.newInstance()
                            if (contractKey != null) {
                                try {
                                    val value = openCursor.get(contractKey.key, field.type, mapper)
                                    if (value != null) {
                                        field.set(item, value)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                                    if (contractKey.isMandatory) {
                                        // Stops at the first mandatory column that fails to parse;
                                        // later fields and later rows of this device type are not
                                        // read.
                                        return ApiResult.ERROR(code.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (openCursor.moveToNext())
            }
        }
        // For the by-type query, SUCCESS with an empty list can mean either no cursor or no rows
        // for that device type.
        return ApiResult.SUCCESS(list, code)
    }
}
