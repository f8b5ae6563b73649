/*
 * java.util.function.Function adapter over a wrapped function, chosen by kind. Kind 0 expects a
 * BundleSpaceIdMapper and yields a String, which is how enqueueIntent uses it; every other kind
 * expects a VelmelinAmPmFetcher and yields an AmPm. Kind and wrapped class must match.
 */
package app.groupshare;

import calendar.velmelin.VelmelinAmPmFetcher;
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.model.AmPm;

import kotlin.jvm.functions.Function1;
import java.util.function.Function;

public final class MappingFunction implements Function {
    public final int kind;
    public final Function1 function;

    public MappingFunction(Function1 connectionFunction, int kind) {
        this.kind = kind;
        this.function = connectionFunction;
    }

    @Override
    public final Object apply(Object object) {
        int kind = this.kind;
        Function1 function = this.function;
        switch (kind) {
            case 0:
                return (String) ((BundleSpaceIdMapper) function).invoke(object);
            default:
                return (AmPm) ((VelmelinAmPmFetcher) function).invoke(object);
        }
    }
}
