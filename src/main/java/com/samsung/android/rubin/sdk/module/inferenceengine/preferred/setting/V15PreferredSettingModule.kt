/*
 * Reads preferred-setting rows from a content provider and turns each row into a PreferredSetting
 * by reflection, and also lets callers listen for changes to that data. Each of the five query
 * methods builds a URI, in three of them by appending its argument as one path segment, then
 * queries it and runs the same row-mapping loop. For every row the loop creates a new
 * PreferredSetting and fills each field that carries ContractKey from the column with that key,
 * converting it through the field's ContractMapper when one is present. A null cursor, or one that
 * fails isAvailable, gives a success with an empty list; a failed mandatory field or any other
 * exception inside the loop gives an error result with no partial list. registerListener does not
 * use GeneralQuery.ctx like the queries do; it registers a receiver through the private ctx
 * lookup, which reads the Context held in the service locator.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.setting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.PatternMatcher
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinBroadcastReceiver
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredSetting
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import java.lang.reflect.Field
import kotlin.LazyThreadSafetyMode
import persona.provider.PreferredSettingsContract

/**
 * Implements PreferredSettingModule; the five URIs in uris are the same contract URIs that the
 * five query methods below read from.
 */
@RequireVelmelin(version = "1.5")
class V15PreferredSettingModule: PreferredSettingModule {

    /**
     * Query Provider implementation
     * Uri representation of specific data
     */
    override val uris: List<Uri> = listOf(
        PreferredSettingsContract.settingsUri,
        PreferredSettingsContract.settingsBySettingIdUri,
        PreferredSettingsContract.settingsAllConditionsUri,
        PreferredSettingsContract.settingsTimeRangeUri,
        PreferredSettingsContract.settingsTpoContextUri
    )


    /**
     * Query to get Preferred Setting information from RUBIN persona content provider
     * @return result of query
     * - success : List<PreferredSetting>
     * - failure : VelmelinApiResultCode
     */
    override fun getPreferredSetting(): ApiResult<List<PreferredSetting>, CommonCode> {
        // Null projection, selection and sort order ask for all columns and all rows of the
        // provider's default result; ContentResolver.query may return null, and that case is
        // handled by the cursor?.use below.
        val cursor = GeneralQuery.ctx.getContentResolver().query(
            PreferredSettingsContract.settingsUri,
            null,
            null,
            null,
            null
        )

        // The logger is fetched and cast before the try blocks, so if this cast fails the
        // exception reaches the caller and is not turned into an ApiResult.
        val logger = GeneralQuery.logger.invoke() as VelmelinLogger
        val code = CommonCode
        val preferredSettingList = mutableListOf<PreferredSetting>()
        // declaredFields includes private fields but only those declared directly on
        // PreferredSetting, not inherited ones; Java reflection does not promise any order for
        // them.
        val preferredSettingFields =
            PreferredSetting::class.java.declaredFields
        // Requires a public no-argument constructor on PreferredSetting; if there is none,
        // getConstructor throws here, outside the try, and the exception reaches the caller.
        val constructor = PreferredSetting::class.java.getConstructor()

        // use is inline, so a return inside the lambda leaves the whole method, and the cursor is
        // still closed on that path, on normal exit and when an exception is thrown.
        cursor?.use { cursorSnapshot ->
            if (cursorSnapshot.isAvailable()) {

                logger.d("Cursor count: ${cursor.count}")

                // do-while maps the current row before it calls moveToNext, so the cursor must
                // already be on a row when the loop starts; the loop ends once moveToNext returns
                // false after the last row.
                do {
                    try {
                        // A new instance for each row, so a field that this row does not set keeps
                        // its constructor default rather than a value from an earlier row.
                        val resultPreferredSetting = constructor.newInstance()
                        for (field: Field in preferredSettingFields) {
                            // Without this, Field.set on a private field would throw
                            // IllegalAccessException, which the outer catch would turn into an
                            // error result.
                            field.isAccessible = true

                            val contractKeyAnnotation =
                                field.getAnnotation(ContractKey::class.java)

                            val mapperAnnotation =
                                field.getAnnotation(ContractMapper::class.java)

                            // The mapper class is created through its public no-argument
                            // constructor once per field per row; a field with no ContractMapper
                            // passes null to cursor get, and then no conversion step is applied.
                            val contractMapper =
                                mapperAnnotation?.value?.java?.getConstructor()
                                    ?.newInstance() as ContractMapperInterface?

                            if (contractKeyAnnotation != null) {
                                // A null key skips the field, and a null value from get leaves it
                                // at its default. An IllegalArgumentException from get, or from
                                // Field.set when the value's type does not fit the field, is
                                // caught below.
                                try {
                                    contractKeyAnnotation.key?.let { key ->
                                        cursorSnapshot.get(
                                            key,
                                            field.type,
                                            contractMapper
                                        )?.let { value ->
                                            field.set(resultPreferredSetting, value)
                                        }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    // When mandatory set in ContractKey, return immediately if data parsing fails
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    // A non-mandatory field that fails is only logged; it keeps
                                    // its default value and the row is still added to the list.
                                    if (contractKeyAnnotation.isMandatory) {
                                        return ApiResult.ERROR(
                                            code.resultNotDefinedError
                                        )
                                    }
                                }
                            }
                        }
                        // Rows are added in cursor order, so the result list keeps the order the
                        // provider returned.
                        preferredSettingList.add(resultPreferredSetting)
                    } catch (e: Exception) {
                        // Any other failure in a row, such as a mapper class without a usable
                        // constructor, drops all rows collected so far and ends the method with an
                        // error result.
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (cursorSnapshot.moveToNext())
            }
        }
        // Reached with an empty list when the cursor is null or fails isAvailable, so an empty
        // result is not reported as an error.
        return ApiResult.SUCCESS(preferredSettingList, code)
    }


    /**
     * Query to get Preferred Setting information from RUBIN persona content provider
     * @param settingId to fetch Preferred Setting
     * @return result of query
     * - success : List<PreferredSetting>
     * - failure : VelmelinApiResultCode
     */
    override fun getPreferredSetting(settingId: Long): ApiResult<List<PreferredSetting>, CommonCode> {
        val ctx = GeneralQuery.ctx
        // Same row mapping as the no-argument getPreferredSetting; only the query URI differs.
        val settingsSettingIdUri = PreferredSettingsContract.settingsBySettingIdUri

        // withAppendedPath encodes the id and adds it as a single path segment, for example
        // settingId 42 gives settingsBySettingIdUri followed by /42. A negative id is kept as
        // written, for example /-1.
        val cursor = ctx.getContentResolver().query(
            Uri.withAppendedPath(
                settingsSettingIdUri,
                settingId.toString()
            ), null, null, null, null
        )
        // As in the first query, the logger cast and the constructor lookup below are outside the
        // try, so failures there reach the caller directly.
        val logger = GeneralQuery.logger.invoke() as VelmelinLogger
        val code = CommonCode
        val preferredSettingList = mutableListOf<PreferredSetting>()
        val preferredSettingFields =
            PreferredSetting::class.java.declaredFields
        val constructor = PreferredSetting::class.java.getConstructor()

        // A null cursor, for example when the provider does not resolve the appended URI, falls
        // through to an empty success list.
        cursor?.use { cursorSnapshot ->
            if (cursorSnapshot.isAvailable()) {

                logger.d("Cursor count: ${cursor.count}")

                do {
                    try {
                        val resultPreferredSetting = constructor.newInstance()
                        for (field: Field in preferredSettingFields) {
                            field.isAccessible = true

                            val contractKeyAnnotation =
                                field.getAnnotation(ContractKey::class.java)

                            val mapperAnnotation =
                                field.getAnnotation(ContractMapper::class.java)

                            val contractMapper =
                                mapperAnnotation?.value?.java?.getConstructor()
                                    ?.newInstance() as ContractMapperInterface?

                            if (contractKeyAnnotation != null) {
                                try {
                                    contractKeyAnnotation.key?.let { key ->
                                        cursorSnapshot.get(
                                            key,
                                            field.type,
                                            contractMapper
                                        )?.let { value ->
                                            field.set(resultPreferredSetting, value)
                                        }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    // When mandatory set in ContractKey, return immediately if data parsing fails
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    // A mandatory field that fails to parse ends the lookup with
                                    // an error, even if earlier rows were already mapped.
                                    if (contractKeyAnnotation.isMandatory) {
                                        return ApiResult.ERROR(
                                            code.resultNotDefinedError
                                        )
                                    }
                                }
                            }
                        }
                        // Whether several rows can share one settingId depends on the provider;
                        // each returned row becomes its own list entry, duplicates included.
                        preferredSettingList.add(resultPreferredSetting)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        // The cursor is still closed by the enclosing use before this error result
                        // reaches the caller.
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (cursorSnapshot.moveToNext())
            }
        }
        return ApiResult.SUCCESS(preferredSettingList, code)
    }


    /**
     * Query to get Preferred Setting information from RUBIN persona content provider
     * @return result of query
     * - success : List<PreferredSetting>
     * - failure : VelmelinApiResultCode
     */
    override fun getPreferredSettingForAllConditions(): ApiResult<List<PreferredSetting>, CommonCode> {
        // Queries settingsAllConditionsUri without any argument or selection; the provider alone
        // decides which rows this URI returns.
        val cursor = GeneralQuery.ctx.getContentResolver().query(
            PreferredSettingsContract.settingsAllConditionsUri,
            null,
            null,
            null,
            null
        )

        // The logger, field list and constructor are looked up again on every call; nothing is
        // cached between calls.
        val logger = GeneralQuery.logger.invoke() as VelmelinLogger
        val code = CommonCode
        val preferredSettingList = mutableListOf<PreferredSetting>()
        val preferredSettingFields =
            PreferredSetting::class.java.declaredFields
        val constructor = PreferredSetting::class.java.getConstructor()

        cursor?.use { cursorSnapshot ->
            if (cursorSnapshot.isAvailable()) {

                logger.d("Cursor count: ${cursor.count}")

                do {
                    try {
                        // Every PreferredSetting field with a ContractKey is filled from the row's
                        // columns, exactly as in the other queries.
                        val resultPreferredSetting = constructor.newInstance()
                        for (field: Field in preferredSettingFields) {
                            field.isAccessible = true

                            val contractKeyAnnotation =
                                field.getAnnotation(ContractKey::class.java)

                            val mapperAnnotation =
                                field.getAnnotation(ContractMapper::class.java)

                            val contractMapper =
                                mapperAnnotation?.value?.java?.getConstructor()
                                    ?.newInstance() as ContractMapperInterface?

                            if (contractKeyAnnotation != null) {
                                try {
                                    contractKeyAnnotation.key?.let { key ->
                                        cursorSnapshot.get(
                                            key,
                                            field.type,
                                            contractMapper
                                        )?.let { value ->
                                            field.set(resultPreferredSetting, value)
                                        }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    // When mandatory set in ContractKey, return immediately if data parsing fails
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    // A mandatory field failure returns at once; a non-mandatory
                                    // one continues with the next field.
                                    if (contractKeyAnnotation.isMandatory) {
                                        return ApiResult.ERROR(
                                            code.resultNotDefinedError
                                        )
                                    }
                                }
                            }
                        }
                        preferredSettingList.add(resultPreferredSetting)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        // Any list built so far is discarded here; callers get either every row or
                        // an error, never a partial list.
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (cursorSnapshot.moveToNext())
            }
        }
        // CommonCode itself is passed as the code of the success result, the same as in the other
        // queries.
        return ApiResult.SUCCESS(preferredSettingList, code)
    }


    /**
     * Query to get Preferred Setting information from RUBIN persona content provider
     * @return result of query
     * - success : List<PreferredSetting>
     * - failure : VelmelinApiResultCode
     */
    override fun getPreferredSettingForTimeRange(timestamp: Long): ApiResult<List<PreferredSetting>, CommonCode> {
        // timestamp is not checked here; any Long value, zero or negative included, is sent to the
        // provider.
        val ctx = GeneralQuery.ctx
        val settingsTimeRangeUri = PreferredSettingsContract.settingsTimeRangeUri

        // The timestamp becomes a decimal path segment, for example 1000 gives
        // settingsTimeRangeUri followed by /1000; how it is matched to a range is up to the
        // provider.
        val cursor = ctx.getContentResolver().query(
            Uri.withAppendedPath(
                settingsTimeRangeUri,
                timestamp.toString()
            ), null, null, null, null
        )
        // From here on, the row mapping and its error rules are the same as in
        // getPreferredSetting.
        val logger = GeneralQuery.logger.invoke() as VelmelinLogger
        val code = CommonCode
        val preferredSettingList = mutableListOf<PreferredSetting>()
        val preferredSettingFields =
            PreferredSetting::class.java.declaredFields
        val constructor = PreferredSetting::class.java.getConstructor()

        cursor?.use { cursorSnapshot ->
            if (cursorSnapshot.isAvailable()) {

                logger.d("Cursor count: ${cursor.count}")

                do {
                    try {
                        val resultPreferredSetting = constructor.newInstance()
                        for (field: Field in preferredSettingFields) {
                            field.isAccessible = true

                            val contractKeyAnnotation =
                                field.getAnnotation(ContractKey::class.java)

                            val mapperAnnotation =
                                field.getAnnotation(ContractMapper::class.java)

                            val contractMapper =
                                mapperAnnotation?.value?.java?.getConstructor()
                                    ?.newInstance() as ContractMapperInterface?

                            if (contractKeyAnnotation != null) {
                                // Parse failures of non-mandatory fields are only logged, so a
                                // returned entry may have some fields still at their defaults.
                                try {
                                    contractKeyAnnotation.key?.let { key ->
                                        cursorSnapshot.get(
                                            key,
                                            field.type,
                                            contractMapper
                                        )?.let { value ->
                                            field.set(resultPreferredSetting, value)
                                        }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    // When mandatory set in ContractKey, return immediately if data parsing fails
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    if (contractKeyAnnotation.isMandatory) {
                                        return ApiResult.ERROR(
                                            code.resultNotDefinedError
                                        )
                                    }
                                }
                            }
                        }
                        // A row is added only after every field has been tried, so entries are
                        // never half-built by a later exception.
                        preferredSettingList.add(resultPreferredSetting)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (cursorSnapshot.moveToNext())
            }
        }
        // An empty list here means the cursor was null, failed isAvailable, or produced no rows.
        return ApiResult.SUCCESS(preferredSettingList, code)
    }


    /**
     * Query to get Preferred Setting information from RUBIN persona content provider
     * @return result of query
     * - success : List<PreferredSetting>
     * - failure : VelmelinApiResultCode
     */
    override fun getPreferredSettingForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredSetting>, CommonCode> {
        // Uses GeneralQuery.ctx for the query, not the private ctx lookup that registerListener
        // uses.
        val ctx = GeneralQuery.ctx
        val settingsTpoContextUri = PreferredSettingsContract.settingsTpoContextUri

        // The path segment is whatever tpoContext.toString() returns, encoded by withAppendedPath,
        // so the provider must accept that exact text form.
        val cursor = ctx.getContentResolver().query(
            Uri.withAppendedPath(
                settingsTpoContextUri,
                tpoContext.toString()
            ), null, null, null, null
        )
        // Same mapping loop as the other four queries; a change to the row mapping must be
        // repeated in all five of them.
        val logger = GeneralQuery.logger.invoke() as VelmelinLogger
        val code = CommonCode
        val preferredSettingList = mutableListOf<PreferredSetting>()
        val preferredSettingFields =
            PreferredSetting::class.java.declaredFields
        val constructor = PreferredSetting::class.java.getConstructor()

        cursor?.use { cursorSnapshot ->
            if (cursorSnapshot.isAvailable()) {

                logger.d("Cursor count: ${cursor.count}")

                do {
                    try {
                        val resultPreferredSetting = constructor.newInstance()
                        for (field: Field in preferredSettingFields) {
                            field.isAccessible = true

                            val contractKeyAnnotation =
                                field.getAnnotation(ContractKey::class.java)

                            val mapperAnnotation =
                                field.getAnnotation(ContractMapper::class.java)

                            val contractMapper =
                                mapperAnnotation?.value?.java?.getConstructor()
                                    ?.newInstance() as ContractMapperInterface?

                            if (contractKeyAnnotation != null) {
                                try {
                                    contractKeyAnnotation.key?.let { key ->
                                        cursorSnapshot.get(
                                            key,
                                            field.type,
                                            contractMapper
                                        )?.let { value ->
                                            field.set(resultPreferredSetting, value)
                                        }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    // When mandatory set in ContractKey, return immediately if data parsing fails
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    // Whether a field is mandatory comes only from its ContractKey
                                    // annotation; this code adds no check of its own.
                                    if (contractKeyAnnotation.isMandatory) {
                                        return ApiResult.ERROR(
                                            code.resultNotDefinedError
                                        )
                                    }
                                }
                            }
                        }
                        preferredSettingList.add(resultPreferredSetting)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (cursorSnapshot.moveToNext())
            }
        }
        // Success with the mapped rows, in the order the cursor gave them.
        return ApiResult.SUCCESS(preferredSettingList, code)
    }


    // Looks up the Context registered in the service locator on each call
    private val ctx by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            // The lazy caches only the lambda, not the Context, so the service locator map is read
            // each time ctx() is called.
            try {
                // A missing entry or an entry that is not a Context makes this cast throw, and the
                // catch rethrows it as NotRegisteredException with the original message.
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * When preferred setting changed, [onReceived] will be called
     * @param onReceived : after preferred setting changed -> notify 'this Activity has to get new data from cursor'
     * @return broadcast receiver
     */
    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        // The receiver calls onReceived when a matching broadcast arrives; the callback gets no
        // data and has to query again to read new values.
        val receiver = VelmelinBroadcastReceiver(onReceived)

        // Matches only ACTION_PROVIDER_CHANGED broadcasts whose data URI has the content scheme
        // and this authority; a null port accepts any port.
        val intentFilter: IntentFilter = IntentFilter(Intent.ACTION_PROVIDER_CHANGED).apply {
            addDataScheme("content")
            addDataAuthority("com.samsung.android.rubin.persona.preferredsettings", null)
        }
        // With PATTERN_SIMPLE_GLOB, ".*" matches any run of characters, so /settings and every
        // path starting with /settings, such as /settings/42, match.
        intentFilter.addDataPath("/settings.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        // RECEIVER_EXPORTED allows broadcasts sent from other apps to reach this receiver. If no
        // Context is registered, ctx() throws NotRegisteredException here, and no ApiResult is
        // returned.
        ctx().registerReceiver(
            receiver,
            intentFilter,
            Context.RECEIVER_EXPORTED
        )

        // Nothing here unregisters the receiver, so the caller must keep the returned receiver to
        // pass it to unregisterReceiver later.
        return ApiResult.SUCCESS(receiver, CommonCode)
    }
}
