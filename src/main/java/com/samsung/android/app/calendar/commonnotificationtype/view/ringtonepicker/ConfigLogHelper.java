/*
 * Applies an indexing type and a joinable value type to a string property builder, adds the built
 * property to a schema builder and returns a new builder named by the last argument; also appends
 * an int to a buffer and logs the whole buffer.
 */
package com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker;

import app.log2.Logger2;

import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;
import androidx.appsearch.app.AppSearchSchema;

public abstract class ConfigLogHelper {
    public static StringPropertyConfig.Builder createConfigured(StringPropertyConfig.Builder cfg, int v1, int v2, AppSearchSchema.Builder schemaBuilder, String logTag) {
        cfg.setIndexingType(v1);
        cfg.setJoinableValueType(v2);
        schemaBuilder.addProperty(cfg.build());
        return new StringPropertyConfig.Builder(logTag);
    }

    public static void appendAndLog(StringBuilder sb, int value, String logTag) {
        sb.append(value);
        Logger2.logInfo(logTag, sb.toString());
    }
}
