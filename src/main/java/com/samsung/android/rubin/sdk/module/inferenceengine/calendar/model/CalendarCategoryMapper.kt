/*
 * Turns a contract category string into a CalendarCategory; CalendarEvent names this mapper for
 * its category field.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.calendar.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import java.util.Locale

/**
 * calendar category mapper
 */
class CalendarCategoryMapper : ContractMapperInterface<String, CalendarCategory> {
    /**
     * The name is upper-cased with Locale.ROOT, so "abc" is looked up as "ABC" whatever the device
     * locale; any unmatched name yields NONE.
     */
    override fun map(from: String): CalendarCategory =
            try { CalendarCategory.valueOf(from.uppercase(Locale.ROOT)) } catch (e: IllegalArgumentException) { CalendarCategory.NONE } catch (e: NullPointerException) { CalendarCategory.NONE }
}
