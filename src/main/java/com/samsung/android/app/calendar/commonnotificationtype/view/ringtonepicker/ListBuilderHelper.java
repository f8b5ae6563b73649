/*
 * Adds a parcel to a list, then returns a new string property builder named by its third argument
 * with cardinality and tokenizer type already set; the second helper logs a prefix followed by a
 * boolean at info level.
 */
package com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker;

import app.log2.Logger2;

import java.util.ArrayList;

import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

public abstract class ListBuilderHelper {
    public static StringPropertyConfig.Builder addAndCreate(ArrayList list, PropertyConfigParcel item, String logTag, int flag1, int flag2) {
        list.add(item);
        StringPropertyConfig.Builder bundle = new StringPropertyConfig.Builder(logTag);
        bundle.setCardinality(flag1);
        bundle.setTokenizerType(flag2);
        return bundle;
    }

    public static void logFlag(String prefix, String tag, boolean flag) {
        Logger2.logInfo(tag, new StringBuilder(prefix).append(flag).toString());
    }
}
