/*
 * Holds push SDK init options keyed by option enum and renders them as the compact summary that
 * SmpAppLifecycle.init logs.
 */
package app.push2;

import android.text.TextUtils;

import com.samsung.android.sdk.smp.SmpInitOptions$Option;

import java.util.HashMap;

public final class SmpInitOptionsText {
    public HashMap options;

    @Override
    public final String toString() {
        // Appends a segment, with a leading space, only for keys present, in the fixed order D, U,
        // S, M. For example, debug "true" plus a non-empty SPP app id gives " D:true S:true".
        // options must be non-null.
        SmpInitOptions$Option option;
        StringBuilder builder = new StringBuilder();
        HashMap options = this.options;
        option = SmpInitOptions$Option.ENABLE_DEBUG_MODE;
        if (options.containsKey(option)) {
            String str = (String) options.get(option);
            builder.append(" D:");
            builder.append(str);
        }
        HashMap options2 = this.options;
        option = SmpInitOptions$Option.ENABLE_USER_BASED_OPT_IN;
        if (options2.containsKey(option)) {
            String str2 = (String) options2.get(option);
            builder.append(" U:");
            builder.append(str2);
        }
        HashMap options3 = this.options;
        option = SmpInitOptions$Option.SPP_APPID;
        if (options3.containsKey(option)) {
            // The log shows only whether the SPP app id is non-empty, never the id itself. A null
            // or empty value prints false.
            boolean hasSppAppId = !TextUtils.isEmpty((CharSequence) options3.get(option));
            builder.append(" S:");
            builder.append(hasSppAppId);
        }
        HashMap options4 = this.options;
        option = SmpInitOptions$Option.MULTI_PROCESS_MODE;
        if (options4.containsKey(option)) {
            String str3 = (String) options4.get(option);
            builder.append(" M:");
            builder.append(str3);
        }
        return builder.toString();
    }
}
