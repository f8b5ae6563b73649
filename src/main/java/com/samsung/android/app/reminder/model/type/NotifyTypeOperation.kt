/*
 * Reads and changes the day-exclusion bits of an implementing type's notifyType field. Each getter
 * tests one NotifyTypeMask bit. Each exclusion setter flips its bit only when the requested value
 * differs, then calls updateHolidayExclusionEnabled. After such a call the enabled bit is set
 * exactly when one of the four exclusion bits is set. Bits above bit 4 are never touched by these
 * setters.
 */
package com.samsung.android.app.reminder.model.type

interface NotifyTypeOperation {
    var notifyType: Int

    val isHolidayExcluded: Boolean
        get() = (notifyType and NotifyTypeMask.FLAG_EXCLUDE_HOLIDAY) == NotifyTypeMask.FLAG_EXCLUDE_HOLIDAY

    val isSubstituteTemporaryHolidayExcluded: Boolean
        get() = (notifyType and NotifyTypeMask.FLAG_EXCLUDE_SUBSTITUTE_TEMPORARY_HOLIDAY) == NotifyTypeMask.FLAG_EXCLUDE_SUBSTITUTE_TEMPORARY_HOLIDAY

    val isSaturdayExcluded: Boolean
        get() = (notifyType and NotifyTypeMask.FLAG_EXCLUDE_SATURDAY) == NotifyTypeMask.FLAG_EXCLUDE_SATURDAY

    val isSundayExcluded: Boolean
        get() = (notifyType and NotifyTypeMask.FLAG_EXCLUDE_SUNDAY) == NotifyTypeMask.FLAG_EXCLUDE_SUNDAY

    val isHolidayExclusionEnabled: Boolean
        get() = (notifyType and NotifyTypeMask.FLAG_EXCLUDE_HOLIDAY_ENABLED) == NotifyTypeMask.FLAG_EXCLUDE_HOLIDAY_ENABLED

    /**
     * Checking the inequality before the xor makes repeated calls harmless: asking for the value
     * already stored changes nothing and skips the enabled-bit update.
     */
    fun setHolidayExclusion(exclude: Boolean) {
        if (isHolidayExcluded != exclude) {
            notifyType = notifyType xor NotifyTypeMask.FLAG_EXCLUDE_HOLIDAY
            updateHolidayExclusionEnabled()
        }
    }

    fun setSubstituteTemporaryHolidayExclusion(exclude: Boolean) {
        if (isSubstituteTemporaryHolidayExcluded != exclude) {
            notifyType = notifyType xor NotifyTypeMask.FLAG_EXCLUDE_SUBSTITUTE_TEMPORARY_HOLIDAY
            updateHolidayExclusionEnabled()
        }
    }

    fun setSaturdayExclusion(exclude: Boolean) {
        if (isSaturdayExcluded != exclude) {
            notifyType = notifyType xor NotifyTypeMask.FLAG_EXCLUDE_SATURDAY
            updateHolidayExclusionEnabled()
        }
    }

    fun setSundayExclusion(exclude: Boolean) {
        if (isSundayExcluded != exclude) {
            notifyType = notifyType xor NotifyTypeMask.FLAG_EXCLUDE_SUNDAY
            updateHolidayExclusionEnabled()
        }
    }

    /**
     * Turning exclusion off also clears bits 0 to 3, because FLAG_EXCLUDE_HOLIDAY_ENABLED - 1 is
     * 15 and its inverse masks them away; turning it on keeps the existing exclusion bits.
     */
    fun setHolidayExclusionEnabled(exclude: Boolean) {
        if (isHolidayExclusionEnabled != exclude) {
            notifyType = notifyType xor NotifyTypeMask.FLAG_EXCLUDE_HOLIDAY_ENABLED
        }

        if (!isHolidayExclusionEnabled) {
            notifyType =
                notifyType and (NotifyTypeMask.FLAG_EXCLUDE_HOLIDAY_ENABLED - 1).inv()
        }
    }

    fun updateHolidayExclusionEnabled() {
        // Infix and binds tighter than >, so this tests whether notifyType and 15 is nonzero. For
        // example, notifyType 4 (Saturday only) gives 4, so bit 4 is set to make 20. Clearing
        // Saturday later leaves 16, and 15 and 16 is 0, so the enabled bit is removed.
        val isAnyHolidayExcluded =
            (NotifyTypeMask.FLAG_EXCLUDE_HOLIDAY_ENABLED - 1) and notifyType > 0
        setHolidayExclusionEnabled(isAnyHolidayExcluded)
    }
}
