/*
 * Reads preferred contacts from a content provider through six URI forms, turns each returned row
 * into a PreferredContact by reflection, and registers a receiver for provider-change broadcasts.
 * Each query method takes the same path: it builds a URI, queries it with the resolver from
 * GeneralQuery.ctx, and walks the cursor row by row. For each row it fills a fresh
 * PreferredContact from the field annotations ContractKey and ContractMapper. A parse failure on a
 * mandatory field, or any other exception while building a row, ends the call with
 * resultNotDefinedError and returns no partial list. The class holds only two pieces of state: the
 * uris list and a lazily created Context supplier, and only registerListener uses that supplier.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.contacts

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
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.result.VelmelinApiResultCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredContact
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import persona.provider.PreferredContactsContract

/**
 * Every query method returns SUCCESS with an empty list when the cursor is null or isAvailable is
 * false, so an empty result cannot tell "no matching contacts" apart from "the provider gave no
 * cursor".
 */
@RequireVelmelin(version = "1.5")
internal class V15PreferredContactsModule : PreferredContactsModule {

    // Resolves the Context registered in the service locator on every call.
    private val ctx: (() -> Context) by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            // The lazy value is this lambda, not a Context, so each invoke repeats the
            // service-locator lookup and returns whatever Context is registered at that moment.
            try {
                // A missing map entry gives null, and the cast to a non-null Context then throws,
                // as an entry of another type does; both cases land in the catch below.
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // Any lookup failure becomes NotRegisteredException with the original message, and
                // it propagates to whoever calls ctx.invoke().
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * These are the six contract URIs the query methods read; the contact-id, time-range and
     * TPO-context entries are bases that get a path segment appended before use.
     */
    override val uris: List<Uri> =
        listOf(
            PreferredContactsContract.contactsUri,
            PreferredContactsContract.contactsByContactsIdUri,
            PreferredContactsContract.contactsAllConditionsUri,
            PreferredContactsContract.contactsTimeRangeUri,
            PreferredContactsContract.contactsTpoContextUri,
            PreferredContactsContract.contactsByRecommendationUri
        )

    /**
     * Queries the plain contacts URI with no projection, selection or sort, so the provider
     * decides the columns and the row order.
     */
    override fun getPreferredContacts(): ApiResult<List<PreferredContact>, CommonCode> {
        val uri = PreferredContactsContract.contactsUri
        // The resolver comes from GeneralQuery.ctx, not from this class's ctx supplier; a null
        // cursor skips the use block and yields SUCCESS with an empty list.
        val cursor = GeneralQuery.ctx.getContentResolver().query(uri, null, null, null, null)
        val logger: VelmelinLogger = GeneralQuery.logger()
        val resultCode: VelmelinApiResultCode<CommonCode> = CommonCode
        val list = ArrayList<PreferredContact>()
        // declaredFields covers fields declared on PreferredContact itself but not inherited ones,
        // and only those with ContractKey get values; the list is fetched once per call and shared
        // by every row.
        val clazzFields = PreferredContact::class.java.declaredFields
        // getConstructor needs a public no-argument constructor; if there is none it throws here,
        // outside the per-row try, so the exception escapes the method instead of becoming an
        // ApiResult.
        val clazzInstance = PreferredContact::class.java.getConstructor()
        // use closes the cursor when the block ends, including on the early returns inside the
        // loop; forEach is inline, so those returns leave the whole method.
        cursor?.use { c ->
            if (c.isAvailable()) {
                logger.d("Cursor count: ${c.count}")
                // The do-while reads the current row before its first moveToNext, so the cursor
                // must already sit on a row once isAvailable is true; the loop ends when
                // moveToNext moves past the last row.
                do {
                    try {
                        // A new instance per row keeps rows independent; a field whose value comes
                        // back null keeps the value the no-argument constructor gave it.
                        val instance = clazzInstance.newInstance()
                        clazzFields.forEach { field ->
                            field.isAccessible = true
                            val key = field.getAnnotation(ContractKey::class.java)
                            // A fresh mapper is built for every annotated field of every row; a
                            // mapper class without a public no-argument constructor throws from
                            // getConstructor, and the outer catch turns that into an error for the
                            // whole call.
                            val mapperClass =
                                field.getAnnotation(ContractMapper::class.java)?.value
                            val mapperClassConstructor =
                                mapperClass?.java?.getConstructor()
                            val mapperClassInstance =
                                if (mapperClass != null && mapperClassConstructor != null) mapperClassConstructor.newInstance() as ContractMapperInterface<*, *>? else null
                            // Fields without ContractKey are skipped, and so is a ContractKey
                            // whose key is null.
                            key?.let {
                                try {
                                    it.key?.let { k ->
                                        val value =
                                            c.get(
                                                key = k,
                                                clazz = field.type,
                                                mapper = mapperClassInstance
                                            )
                                        // A null value is not an error: the field keeps its
                                        // default and the row is still added.
                                        if (value != null) {
                                            field.set(instance, value)
                                        }
                                    }

                                } catch (e: IllegalArgumentException) {
                                    // Only IllegalArgumentException is handled per field, whether
                                    // it comes from reading the column or from Field.set rejecting
                                    // a value of the wrong type; any other exception goes to the
                                    // outer catch.
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    // An optional field that fails is left at its default and its
                                    // row is kept; a mandatory one throws away every row read so
                                    // far and returns an error.
                                    if (it.isMandatory) {
                                        return ApiResult.ERROR(resultCode.resultNotDefinedError)
                                    }
                                }
                            }

                        }
                        // A row is added only after all its fields were handled without an
                        // aborting failure.
                        list.add(instance)
                    } catch (e: Exception) {
                        // Other exceptions, such as a failed reflective instantiation, end the
                        // call with the same code a mandatory-field failure gives, so callers
                        // cannot tell the two apart.
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(resultCode.resultNotDefinedError);
                    }
                } while (c.moveToNext())
            }
        }
        // Rows keep cursor order; if three rows all parse, the list has three entries, but a
        // mandatory failure on the second row gives the caller no list at all.
        return ApiResult.SUCCESS(list, CommonCode)
    }

    /**
     * Looks up preferred contacts for one contact id and maps rows with the same rules as
     * getPreferredContacts.
     */
    override fun getPreferredContactsByContactId(contactId: Long): ApiResult<List<PreferredContact>, CommonCode> {
        // The id is appended as a path segment: for contactId 42 the URI is the
        // contactsByContactsIdUri base followed by "/42".
        val uri = Uri.withAppendedPath(
            PreferredContactsContract.contactsByContactsIdUri,
            contactId.toString()
        )
        val cursor = GeneralQuery.ctx.getContentResolver().query(uri, null, null, null, null)
        val logger: VelmelinLogger = GeneralQuery.logger()
        val resultCode: VelmelinApiResultCode<CommonCode> = CommonCode
        val list = ArrayList<PreferredContact>()
        val clazzFields = PreferredContact::class.java.declaredFields
        val clazzInstance = PreferredContact::class.java.getConstructor()
        // An id the provider does not know comes back as SUCCESS with an empty list, not as an
        // error.
        cursor?.use { c ->
            if (c.isAvailable()) {
                logger.d("Cursor count: ${c.count}")
                do {
                    try {
                        val instance = clazzInstance.newInstance()
                        clazzFields.forEach { field ->
                            field.isAccessible = true
                            val key = field.getAnnotation(ContractKey::class.java)
                            val mapperClass =
                                field.getAnnotation(ContractMapper::class.java)?.value
                            val mapperClassConstructor =
                                mapperClass?.java?.getConstructor()
                            val mapperClassInstance =
                                if (mapperClass != null && mapperClassConstructor != null) mapperClassConstructor.newInstance() as ContractMapperInterface<*, *>? else null
                            key?.let {
                                try {
                                    it.key?.let { k ->
                                        val value =
                                            c.get(
                                                key = k,
                                                clazz = field.type,
                                                mapper = mapperClassInstance
                                            )
                                        if (value != null) {
                                            field.set(instance, value)
                                        }
                                    }

                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    if (it.isMandatory) {
                                        // Even if earlier rows for this id parsed, a
                                        // mandatory-field failure on any row discards them all.
                                        return ApiResult.ERROR(resultCode.resultNotDefinedError)
                                    }
                                }
                            }

                        }
                        list.add(instance)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(resultCode.resultNotDefinedError);
                    }
                } while (c.moveToNext())
            }
        }
        return ApiResult.SUCCESS(list, CommonCode)
    }

    /**
     * Sends the given numbers to the recommendation URI and maps the returned rows the same way as
     * the other queries.
     */
    override fun getPreferredContactsByRecommendation(
        contactNumbers: Array<String>
    ): ApiResult<List<PreferredContact>, CommonCode> {
        val uri = PreferredContactsContract.contactsByRecommendationUri
        // The numbers are passed only as selectionArgs, so the provider decides how they are
        // matched; this is the only query here that asks for an order, ascending by _id.
        val cursor = GeneralQuery.ctx.getContentResolver().query(uri, null, "", contactNumbers, "_id ASC")
        val logger: VelmelinLogger = GeneralQuery.logger()
        val resultCode: VelmelinApiResultCode<CommonCode> = CommonCode
        val list = ArrayList<PreferredContact>()
        val clazzFields = PreferredContact::class.java.declaredFields
        val clazzInstance = PreferredContact::class.java.getConstructor()
        cursor?.use { c ->
            if (c.isAvailable()) {
                logger.d("Cursor count: ${c.count}")
                do {
                    try {
                        // Each row's instance starts from the constructor defaults, so a
                        // recommendation row that lacks a column yields a contact with that field
                        // at its default.
                        val instance = clazzInstance.newInstance()
                        clazzFields.forEach { field ->
                            field.isAccessible = true
                            val key = field.getAnnotation(ContractKey::class.java)
                            val mapperClass =
                                field.getAnnotation(ContractMapper::class.java)?.value
                            val mapperClassConstructor =
                                mapperClass?.java?.getConstructor()
                            val mapperClassInstance =
                                if (mapperClass != null && mapperClassConstructor != null) mapperClassConstructor.newInstance() as ContractMapperInterface<*, *>? else null
                            key?.let {
                                try {
                                    it.key?.let { k ->
                                        val value =
                                            c.get(
                                                key = k,
                                                clazz = field.type,
                                                mapper = mapperClassInstance
                                            )
                                        if (value != null) {
                                            field.set(instance, value)
                                        }
                                    }

                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    if (it.isMandatory) {
                                        return ApiResult.ERROR(resultCode.resultNotDefinedError)
                                    }
                                }
                            }

                        }
                        // The list follows _id order because the sort requested above sets the
                        // cursor order.
                        list.add(instance)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(resultCode.resultNotDefinedError);
                    }
                } while (c.moveToNext())
            }
        }
        return ApiResult.SUCCESS(list, CommonCode)
    }

    /**
     * Reads the all-conditions URI with no arguments; the mapping and error rules match
     * getPreferredContacts.
     */
    override fun getPreferredContactsForAllConditions(): ApiResult<List<PreferredContact>, CommonCode> {
        val uri = PreferredContactsContract.contactsAllConditionsUri
        val cursor = GeneralQuery.ctx.getContentResolver().query(uri, null, null, null, null)
        val logger: VelmelinLogger = GeneralQuery.logger()
        val resultCode: VelmelinApiResultCode<CommonCode> = CommonCode
        val list = ArrayList<PreferredContact>()
        val clazzFields = PreferredContact::class.java.declaredFields
        val clazzInstance = PreferredContact::class.java.getConstructor()
        cursor?.use { c ->
            if (c.isAvailable()) {
                logger.d("Cursor count: ${c.count}")
                do {
                    try {
                        val instance = clazzInstance.newInstance()
                        clazzFields.forEach { field ->
                            field.isAccessible = true
                            val key = field.getAnnotation(ContractKey::class.java)
                            val mapperClass =
                                field.getAnnotation(ContractMapper::class.java)?.value
                            val mapperClassConstructor =
                                mapperClass?.java?.getConstructor()
                            val mapperClassInstance =
                                if (mapperClass != null && mapperClassConstructor != null) mapperClassConstructor.newInstance() as ContractMapperInterface<*, *>? else null
                            key?.let {
                                try {
                                    it.key?.let { k ->
                                        val value =
                                            c.get(
                                                key = k,
                                                clazz = field.type,
                                                mapper = mapperClassInstance
                                            )
                                        if (value != null) {
                                            field.set(instance, value)
                                        }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    // The isMandatory flag is read from the same ContractKey that
                                    // supplied the column key, so each field's annotation alone
                                    // decides whether its failure is fatal.
                                    if (it.isMandatory) {
                                        return ApiResult.ERROR(resultCode.resultNotDefinedError)
                                    }
                                }
                            }

                        }
                        list.add(instance)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(resultCode.resultNotDefinedError);
                    }
                } while (c.moveToNext())
            }
        }
        return ApiResult.SUCCESS(list, CommonCode)
    }

    /**
     * Looks up contacts for one point in time by appending the timestamp as a path segment.
     */
    override fun getPreferredContactsForTimeRange(timestamp: Long): ApiResult<List<PreferredContact>, CommonCode> {
        // Only the decimal text of the Long is appended: for timestamp 5000 the URI ends in
        // "/5000". The unit is not checked here.
        val uri = Uri.withAppendedPath(
            PreferredContactsContract.contactsTimeRangeUri,
            timestamp.toString()
        )
        val cursor = GeneralQuery.ctx.getContentResolver().query(uri, null, null, null, null)
        val logger: VelmelinLogger = GeneralQuery.logger()
        val resultCode: VelmelinApiResultCode<CommonCode> = CommonCode
        val list = ArrayList<PreferredContact>()
        val clazzFields = PreferredContact::class.java.declaredFields
        val clazzInstance = PreferredContact::class.java.getConstructor()
        cursor?.use { c ->
            if (c.isAvailable()) {
                logger.d("Cursor count: ${c.count}")
                do {
                    try {
                        val instance = clazzInstance.newInstance()
                        clazzFields.forEach { field ->
                            field.isAccessible = true
                            val key = field.getAnnotation(ContractKey::class.java)
                            val mapperClass =
                                field.getAnnotation(ContractMapper::class.java)?.value
                            val mapperClassConstructor =
                                mapperClass?.java?.getConstructor()
                            val mapperClassInstance =
                                if (mapperClass != null && mapperClassConstructor != null) mapperClassConstructor.newInstance() as ContractMapperInterface<*, *>? else null
                            key?.let {
                                try {
                                    it.key?.let { k ->
                                        val value =
                                            c.get(
                                                key = k,
                                                clazz = field.type,
                                                mapper = mapperClassInstance
                                            )
                                        if (value != null) {
                                            field.set(instance, value)
                                        }
                                    }

                                } catch (e: IllegalArgumentException) {
                                    // The log names the PreferredContact field, not the column
                                    // key, so matching a log line to a provider column means
                                    // reading that field's ContractKey.
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    if (it.isMandatory) {
                                        return ApiResult.ERROR(resultCode.resultNotDefinedError)
                                    }
                                }
                            }

                        }
                        list.add(instance)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(resultCode.resultNotDefinedError);
                    }
                } while (c.moveToNext())
            }
        }
        return ApiResult.SUCCESS(list, CommonCode)
    }

    /**
     * Looks up contacts for a TPO context; the URI depends on what tpoContext.toString() returns,
     * so changing how TpoContext renders itself changes the query.
     */
    override fun getPreferredContactsForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredContact>, CommonCode> {
        val uri = Uri.withAppendedPath(
            PreferredContactsContract.contactsTpoContextUri,
            tpoContext.toString()
        )
        val cursor = GeneralQuery.ctx.getContentResolver().query(uri, null, null, null, null)
        val logger: VelmelinLogger = GeneralQuery.logger()
        val resultCode: VelmelinApiResultCode<CommonCode> = CommonCode
        val list = ArrayList<PreferredContact>()
        val clazzFields = PreferredContact::class.java.declaredFields
        val clazzInstance = PreferredContact::class.java.getConstructor()
        cursor?.use { c ->
            if (c.isAvailable()) {
                logger.d("Cursor count: ${c.count}")
                do {
                    try {
                        val instance = clazzInstance.newInstance()
                        clazzFields.forEach { field ->
                            field.isAccessible = true
                            val key = field.getAnnotation(ContractKey::class.java)
                            val mapperClass =
                                field.getAnnotation(ContractMapper::class.java)?.value
                            val mapperClassConstructor =
                                mapperClass?.java?.getConstructor()
                            val mapperClassInstance =
                                if (mapperClass != null && mapperClassConstructor != null) mapperClassConstructor.newInstance() as ContractMapperInterface<*, *>? else null
                            key?.let {
                                try {
                                    it.key?.let { k ->
                                        val value =
                                            c.get(
                                                key = k,
                                                clazz = field.type,
                                                mapper = mapperClassInstance
                                            )
                                        if (value != null) {
                                            field.set(instance, value)
                                        }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    if (it.isMandatory) {
                                        return ApiResult.ERROR(resultCode.resultNotDefinedError)
                                    }
                                }
                            }

                        }
                        // As in the other queries, the instance is added after all its fields are
                        // handled, so optional failures still leave the row in the list.
                        list.add(instance)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(resultCode.resultNotDefinedError);
                    }
                } while (c.moveToNext())
            }
        }
        // Returns whatever rows parsed; an empty list here can also mean the provider returned no
        // cursor for this context string.
        return ApiResult.SUCCESS(list, CommonCode)
    }

    /**
     * Registers a receiver that runs onReceived on provider-change broadcasts for the
     * preferred-contacts authority, and returns that receiver.
     */
    override fun registerListener(
        onReceived: () -> Unit
    ): ApiResult<BroadcastReceiver, CommonCode> {
        // The callback takes no arguments, so the changed URI in the broadcast is not passed to
        // it.
        val receiver = VelmelinBroadcastReceiver(onReceived)
        // The filter matches PROVIDER_CHANGED intents whose data is a content URI for this
        // authority on any port, since the port is null.
        val intentFilter = IntentFilter("android.intent.action.PROVIDER_CHANGED").apply {
            addDataScheme("content")
            addDataAuthority("com.samsung.android.rubin.persona.preferredcontacts", null)
            // In PATTERN_SIMPLE_GLOB, "." matches any character and "*" repeats it zero or more
            // times, so any path starting with "/contacts" matches, such as "/contacts" or
            // "/contacts/42".
            addDataPath("/contacts.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        }
        // ctx.invoke() throws NotRegisteredException when no Context is registered, so this method
        // can fail by exception rather than by an error result; RECEIVER_EXPORTED lets broadcasts
        // sent by other apps reach the receiver.
        ctx.invoke().registerReceiver(
            receiver,
            intentFilter,
            Context.RECEIVER_EXPORTED
        )
        // SUCCESS is returned whenever registration returns normally; nothing here unregisters the
        // receiver, so the caller has to pass it to unregisterReceiver on the same Context when
        // done.
        return ApiResult.SUCCESS(receiver, CommonCode)
    }
}
