/*
 * Queries a preferred-webs content provider for web and domain entries and turns each returned
 * cursor into a list of PreferredWeb objects by reflection over annotated fields. Every query
 * method builds a URI, either a fixed endpoint or one with an id, timestamp or TpoContext string
 * appended as one more path segment, runs it through the content resolver from GeneralQuery.ctx,
 * and hands the cursor to the shared getPreferredWebList mapper. registerListener takes a separate
 * route: it uses the locally resolved ctx lambda to watch provider-change broadcasts under the
 * webs and domains paths. The query methods hold no state between calls, so they can be called in
 * any order.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.webs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.database.Cursor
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
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredWeb
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import persona.provider.PreferredWebsContract

@RequireVelmelin("1.5")
internal class V15PreferredWebsModule : PreferredWebsModule {

    // Resolves the registered Context from the service locator on each call.
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // A missing map entry makes the cast fail too, so both an absent and a wrongly
                // typed registration surface as NotRegisteredException; a null message becomes an
                // empty string.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * The nine endpoints used below: five web variants followed by four domain variants, since
     * domains have no most-visit query.
     */
    override val uris = listOf(
        PreferredWebsContract.websUri,
        PreferredWebsContract.websAllConditionsUri,
        PreferredWebsContract.websTimeRangeUri,
        PreferredWebsContract.websTpoContextUri,
        PreferredWebsContract.websMostVisitUri,
        PreferredWebsContract.domainsUri,
        PreferredWebsContract.domainsAllConditionsUri,
        PreferredWebsContract.domainsTimeRangeUri,
        PreferredWebsContract.domainsTpoContextUri
    )
    /**
     * Null projection, selection and sort order ask the provider for all columns and rows in its
     * default order.
     */
    override fun getPreferredWebs(): ApiResult<List<PreferredWeb>, CommonCode> =
        GeneralQuery.ctx.getContentResolver().query(
            PreferredWebsContract.websUri, null, null, null, null
        ).getPreferredWebList()

    /**
     * The id becomes an extra path segment, so webId 42 queries websUri followed by "/42".
     */
    override fun getPreferredWebs(webId: Long): ApiResult<List<PreferredWeb>, CommonCode> =
        GeneralQuery.ctx.getContentResolver().query(
            android.net.Uri.withAppendedPath(
                PreferredWebsContract.websUri, webId.toString()
            ), null, null, null, null
        ).getPreferredWebList()

    override fun getPreferredWebsForAllConditions(): ApiResult<List<PreferredWeb>, CommonCode> =
        GeneralQuery.ctx.getContentResolver().query(
            PreferredWebsContract.websAllConditionsUri, null, null, null, null
        ).getPreferredWebList()

    /**
     * The timestamp is appended as its decimal string, so 5000 queries websTimeRangeUri followed
     * by "/5000".
     */
    override fun getPreferredWebsForTimeRange(timestamp: Long): ApiResult<List<PreferredWeb>, CommonCode> =
        GeneralQuery.ctx.getContentResolver().query(
            android.net.Uri.withAppendedPath(
                PreferredWebsContract.websTimeRangeUri, timestamp.toString()
            ), null, null, null, null
        ).getPreferredWebList()

    /**
     * The segment is whatever tpoContext.toString() returns; withAppendedPath encodes it, so
     * characters such as spaces or slashes cannot split the path.
     */
    override fun getPreferredWebsForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredWeb>, CommonCode> =
        GeneralQuery.ctx.getContentResolver().query(
            android.net.Uri.withAppendedPath(
                PreferredWebsContract.websTpoContextUri, tpoContext.toString()
            ), null, null, null, null
        ).getPreferredWebList()

    override fun getPreferredWebsForMostVisit(): ApiResult<List<PreferredWeb>, CommonCode> =
        GeneralQuery.ctx.getContentResolver().query(
            PreferredWebsContract.websMostVisitUri, null, null, null, null
        ).getPreferredWebList()

    /**
     * Domain queries return the same PreferredWeb type and go through the same reflective mapper
     * as web queries.
     */
    override fun getPreferredDomains(): ApiResult<List<PreferredWeb>, CommonCode> =
        GeneralQuery.ctx.getContentResolver().query(
            PreferredWebsContract.domainsUri, null, null, null, null
        ).getPreferredWebList()

    override fun getPreferredDomainsForAllConditions(): ApiResult<List<PreferredWeb>, CommonCode> =
        GeneralQuery.ctx.getContentResolver().query(
            PreferredWebsContract.domainsAllConditionsUri, null, null, null, null
        ).getPreferredWebList()

    override fun getPreferredDomainsForTimeRange(timestamp: Long): ApiResult<List<PreferredWeb>, CommonCode> =
        GeneralQuery.ctx.getContentResolver().query(
            android.net.Uri.withAppendedPath(
                PreferredWebsContract.domainsTimeRangeUri, timestamp.toString()
            ), null, null, null, null
        ).getPreferredWebList()

    override fun getPreferredDomainsForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredWeb>, CommonCode> =
        GeneralQuery.ctx.getContentResolver().query(
            android.net.Uri.withAppendedPath(
                PreferredWebsContract.domainsTpoContextUri, tpoContext.toString()
            ), null, null, null, null
        ).getPreferredWebList()


    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = VelmelinBroadcastReceiver(onReceived)

        // Only content-scheme change notifications from this one provider authority match;
        // notifications from other authorities are ignored.
        val intentFilter = IntentFilter("android.intent.action.PROVIDER_CHANGED").apply {
            addDataScheme("content")
            addDataAuthority("com.samsung.android.rubin.persona.preferredwebs", null)
            // In a simple glob "." matches any character and "*" repeats it, so this matches every
            // path starting with "/webs", such as "/webs/42".
            addDataPath("/webs.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
            addDataPath("/domains.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        }

        // The broadcast arrives from the provider's process, so the receiver is registered as
        // exported; the caller keeps the returned receiver and is the one who can unregister it.
        ctx().registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)

        // Success is returned whenever registerReceiver does not throw; an exception from ctx() or
        // registerReceiver propagates to the caller.
        return ApiResult.SUCCESS(receiver, CommonCode)
    }

    // Maps every cursor row onto a PreferredWeb via its @ContractKey / @ContractMapper annotated fields.
    private fun Cursor?.getPreferredWebList(): ApiResult<List<PreferredWeb>, CommonCode> {
        // Reflection setup happens once per cursor; getConstructor needs a public no-arg
        // PreferredWeb constructor and throws outside the try blocks below if there is none.
        val logger: VelmelinLogger = GeneralQuery.logger()
        val code = CommonCode
        val list = ArrayList<PreferredWeb>()
        val fields = PreferredWeb::class.java.declaredFields
        val constructor = PreferredWeb::class.java.getConstructor()
        // A null cursor, for example when the provider cannot be resolved, still gives SUCCESS
        // with an empty list.
        if (this != null) {
            // use closes the cursor on every exit, including the early ERROR returns inside the
            // loop.
            use { cursor ->
                if (cursor.isAvailable()) {
                    logger.d("Cursor count: " + cursor.count)
                    // do-while reads the row the cursor is currently on before advancing, so that
                    // row is not skipped.
                    do {
                        try {
                            val item = constructor.newInstance()
                            for (field in fields) {
                                field.isAccessible = true
                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                // A fresh mapper instance is built for every field of every row,
                                // and its class must have a public no-arg constructor.
                                val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java
                                    ?.getConstructor()?.newInstance() as ContractMapperInterface<*, *>?
                                if (contractKey != null) {
                                    try {
                                        // A null result leaves the field at the value the
                                        // constructor gave it instead of overwriting it.
                                        val value = cursor.get(contractKey.key, field.type, mapper)
                                        if (value != null) {
                                            field.set(item, value)
                                        }
                                    } catch (e: IllegalArgumentException) {
                                        logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                                        // A failed optional field is only logged and the row is
                                        // still added; a failed mandatory field aborts the whole
                                        // call and drops rows already parsed.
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
                    } while (cursor.moveToNext())
                }
            }
        }
        // Reached after every row is mapped, or with an empty list when the cursor was null or not
        // available.
        return ApiResult.SUCCESS(list, code)
    }
}
