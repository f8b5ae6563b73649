/*
 * Immutable value holding one day's calendar classification: an int date plus flags for holiday,
 * substitute, Saturday, Sunday and China working day. equals, hashCode and toString cover the same
 * six fields, so two instances act as equal map keys or set members exactly when every field
 * matches.
 */
package com.samsung.android.app.reminder.base.utils;

public final class HolidayInfo {
    /**
     * Stored as a plain int; its encoding comes from callers and is not checked here.
     */
    public final int date;
    public final boolean holiday;
    public final boolean substitute;
    public final boolean saturday;
    public final boolean sunday;
    public final boolean chinaWorkingDay;

    public HolidayInfo(int date, boolean holiday, boolean substitute, boolean saturday, boolean sunday, boolean chinaWorkingDay) {
        this.date = date;
        this.holiday = holiday;
        this.substitute = substitute;
        this.saturday = saturday;
        this.sunday = sunday;
        this.chinaWorkingDay = chinaWorkingDay;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof HolidayInfo)) {
            return false;
        }
        // The parameter is reassigned only to narrow its type; each comparison below still casts
        // and returns false at the first mismatch.
        object = (HolidayInfo)object;
        if (this.date != ((HolidayInfo)object).date) {
            return false;
        }
        if (this.holiday != ((HolidayInfo)object).holiday) {
            return false;
        }
        if (this.substitute != ((HolidayInfo)object).substitute) {
            return false;
        }
        if (this.saturday != ((HolidayInfo)object).saturday) {
            return false;
        }
        if (this.sunday != ((HolidayInfo)object).sunday) {
            return false;
        }
        return this.chinaWorkingDay == ((HolidayInfo)object).chinaWorkingDay;
    }

    @Override
    public final int hashCode() {
        // Each field folds in as result*31 plus its hash, with Boolean.hashCode giving 1231 for
        // true and 1237 for false; date 5 with all flags false runs 5, 1392, 44389, 1377296,
        // 42697413, 1323621040. Larger dates wrap on int overflow, which a hash allows.
        int result = Integer.hashCode(this.date);
        result = result * 31 + Boolean.hashCode(this.holiday);
        result = result * 31 + Boolean.hashCode(this.substitute);
        result = result * 31 + Boolean.hashCode(this.saturday);
        result = result * 31 + Boolean.hashCode(this.sunday);
        return result * 31 + Boolean.hashCode(this.chinaWorkingDay);
    }

    @Override
    public final String toString() {
        return "HolidayInfo(date=" + this.date + ", holiday=" + this.holiday + ", substitute=" + this.substitute + ", saturday=" + this.saturday + ", sunday=" + this.sunday + ", chinaWorkingDay=" + this.chinaWorkingDay + ")";
    }
}
