/*
 * Implements CalendarEventModule on top of content providers. Event lists come from a provider
 * query whose rows are turned into CalendarEvent objects by reflection over fields annotated with
 * ContractKey. Categories come from a provider call method, and AM/PM inference is handed to
 * AmPmResolver. Every method needs the Context that ctx looks up in the service locator. Results
 * are SUCCESS except when cursor parsing fails.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.calendar.calendarevent

import persona.provider.AmPmResolver
import persona.provider.CalendarEventContract
import persona.provider.CalendarEventPatternRoot
import query.ContentResolverProvider
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.model.AmPm
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.model.toSdkAmPm
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.model.CalendarCategory
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.model.CalendarCategoryMapper
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.model.CalendarEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import android.content.Context
import android.net.Uri
import android.os.Bundle

@RequireVelmelin("1.5")
class V15CalendarEventModule : CalendarEventModule {
    // Resolved from the service locator on every call
    private val ctx: () -> Context by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // A failed lookup or cast becomes NotRegisteredException, so callers only have to
                // handle one error type when no Context is registered.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    override fun getCalendarEvents(): ApiResult<List<CalendarEvent>, CommonCode> {
        // With both bounds null, querySchedule uses no selection and no sort order, so every row
        // the provider returns is listed.
        return querySchedule(null, null)
    }

    override fun getCalendarEvents(startTime: Long, endTime: Long): ApiResult<List<CalendarEvent>, CommonCode> {
        return querySchedule(startTime, endTime)
    }

    override fun getAmPm(title: String, hour: Int): ApiResult<AmPm, CommonCode> {
        // This overload passes -1 as the day of week to AmPmResolver.
        val amPm = AmPmResolver.resolveAmPm(hour, -1, ctx(), title)
        // Any exception from the resolver propagates; otherwise the resolver's value is converted
        // with toSdkAmPm and always wrapped as SUCCESS.
        return ApiResult.SUCCESS(amPm.toSdkAmPm(), CommonCode)
    }

    override fun getAmPm(title: String, hour: Int, dayOfWeek: Int): ApiResult<AmPm, CommonCode> {
        val amPm = AmPmResolver.resolveAmPm(hour, dayOfWeek, ctx(), title)
        return ApiResult.SUCCESS(amPm.toSdkAmPm(), CommonCode)
    }

    /**
     * Get CalendarCategory of corresponding event title.
     */
    override fun getCategory(title: String): ApiResult<CalendarCategory, CommonCode> {
        val context = ctx()
        var resultCategory: String? = null
        // An empty title skips the provider call, so the result falls through to
        // CalendarCategory.NONE.
        if (title.isNotEmpty()) {
            val extras = Bundle().apply {
                putString("title", title)
            }

            // The call returns a Bundle or null. A null Bundle, or one without output_category,
            // leaves resultCategory unset.
            context.contentResolver.call(
                CalendarEventPatternRoot.calendarEventPatternRootUri,
                "get_category",
                null,
                extras
            )?.run {
                getString("output_category")?.run {
                    // The provider's "error" string is treated like a missing answer and ends as
                    // NONE.
                    if (!this.equals("error")) {
                        resultCategory = this
                    }
                }
            }
        }

        // The mapper always receives a string, using the string form of CalendarCategory.NONE when
        // nothing usable came back.
        return ApiResult.SUCCESS(
            CalendarCategoryMapper().map(resultCategory ?: CalendarCategory.NONE.toString()), CommonCode
        )
    }

    private fun querySchedule(startTime: Long?, endTime: Long?): ApiResult<List<CalendarEvent>, CommonCode> {
        val listCalendarEvent = ArrayList<CalendarEvent>()

        val selection: String?
        val selectionArgs: Array<String>?
        val sortOrder: String?
        if (startTime != null && endTime != null) {
            // Both bounds are inclusive. With startTime 1000 and endTime 2000, an event from 1000
            // to 2000 matches, but one ending at 2001 does not.
            selection = "starttime >= ? AND endtime <= ?"
            selectionArgs = arrayOf("$startTime", "$endTime")
            // Ordering by _id is requested only for the filtered query; the unfiltered query keeps
            // the provider's order.
            sortOrder = "_id ASC"
        } else {
            selection = null
            selectionArgs = null
            sortOrder = null
        }
        val uri = CalendarEventContract.calendarEventUri
        // query may return null, which cursor?.use turns into an empty SUCCESS list.
        val cursor = ContentResolverProvider.getResolver(uri, "CONTENT_URI", GeneralQuery).query(
            uri,
            null,
            selection,
            selectionArgs,
            sortOrder
        )
        val logger = GeneralQuery.logger()

        // Parse to list
        val fields = CalendarEvent::class.java.declaredFields
        val constructor = CalendarEvent::class.java.getConstructor()
        cursor?.use {
            // The do-while parses the current row before advancing, so it relies on isAvailable
            // leaving the cursor on the first row.
            if (cursor.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val p = constructor.newInstance()
                        fields.forEach { field ->
                            field.isAccessible = true
                            val ck = field.getAnnotation(ContractKey::class.java)
                            val cm = field.getAnnotation(ContractMapper::class.java)
                            // A fresh mapper instance is built through its no-argument constructor
                            // for every field of every row.
                            val cmi = cm?.value?.java?.getConstructor()?.newInstance()

                            if (ck != null) {
                                try {
                                    ck.key?.let {
                                        // A null value from cursor.get leaves the field at the
                                        // value the constructor gave it.
                                        cursor.get(it, field.type, cmi as com.samsung.android.rubin.sdk.common.ContractMapperInterface<Any, Any>?)?.let { value ->
                                            field.set(p, value)
                                        }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    // A mandatory field that fails to parse ends the whole query
                                    // with resultNotDefinedError and drops the rows parsed so far.
                                    // An optional field keeps its default, and the row is still
                                    // added.
                                    if (ck.isMandatory) {
                                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                    }
                                }
                            }
                        }

                        listCalendarEvent.add(p)
                    } catch (e: Exception) {
                        // Any other exception, such as a reflection failure, also discards every
                        // row. use still closes the cursor on these early returns.
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (cursor.moveToNext())
            }
        }

        return ApiResult.SUCCESS(listCalendarEvent, CommonCode)
    }

    /**
     * Exposes the event URI this module reads from. getCategory's URI is not included.
     */
    override val uris: List<Uri> = listOf(CalendarEventContract.calendarEventUri)
}
