/*
 * Converts a radius choice index into a distance value and a localized label. getRadiusValue reads
 * one of two constant tables, miles or meters, chosen by DistanceUnitHelper. getRadiusLabel
 * formats that value with the unit's short display name, using the default format locale.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.icu.text.DecimalFormat;
import android.icu.text.MeasureFormat;
import android.icu.util.MeasureUnit;
import android.util.Log;

import app.device.CountryCodeUtils;

import java.util.Locale;

public abstract class RadiusUtils {
    /**
     * The value is formatted with at most one decimal place, followed by the short unit name. If
     * ICU rejects the arguments, the label falls back to the raw value plus mi, or to the whole
     * meter value plus m.
     */
    public static String getRadiusLabel(Integer index) {
        Double radius = getRadiusValue(index);
        try {
            Locale.Category category = Locale.Category.FORMAT;
            MeasureFormat measureFormat = MeasureFormat.getInstance(Locale.getDefault(category),
                    MeasureFormat.FormatWidth.SHORT);
            return String.format(Locale.getDefault(category), new DecimalFormat("#.#").format(radius) + "%s",
                    measureFormat.getUnitDisplayName(DistanceUnitHelper.isMileUnitCountry().booleanValue() ? MeasureUnit.MILE : MeasureUnit.METER));
        } catch (IllegalArgumentException e) {
            StringBuilder builder;
            String unit;
            if (DistanceUnitHelper.isMileUnitCountry()) {
                builder = new StringBuilder();
                builder.append(radius);
                unit = "mi";
            } else {
                builder = new StringBuilder();
                builder.append(radius.intValue());
                unit = "m";
            }
            return builder.append(unit).toString();
        }
    }

    /**
     * An index past the end of the chosen table is logged and replaced by entry 1. Example: with a
     * meter table of length 5, index 4 is valid normally. When CountryCodeUtils reports China, the
     * same index becomes 5, logs the message with " with CN" and returns entry 1.
     */
    public static Double getRadiusValue(Integer index) {
        boolean isMile = DistanceUnitHelper.isMileUnitCountry();
        int position = 1;
        if (isMile) {
            if (Constants.RADIUS_VALUE_MILE.length <= index.intValue()) {
                String message = "[" + index + "] is out of Index for Mile Unit";
                Log.e("[LocationPicker] ".concat("RadiusUtils"), message);
            } else {
                position = index;
            }
            return Constants.RADIUS_VALUE_MILE[position];
        }
        boolean isChina = CountryCodeUtils.INSTANCE.isChina();
        int meterIndex;
        // In China the meter list is read one entry further on.
        if (isChina) {
            meterIndex = index.intValue() + 1;
        } else {
            meterIndex = index;
        }
        if (Constants.RADIUS_VALUE_METER.length <= meterIndex) {
            String message = new StringBuilder("[").append(meterIndex).append("] is out of Index for Meter Unit")
                    .append(isChina ? " with CN" : "").toString();
            Log.e("[LocationPicker] ".concat("RadiusUtils"), message);
        } else {
            position = meterIndex;
        }
        return (double) Constants.RADIUS_VALUE_METER[position];
    }
}
