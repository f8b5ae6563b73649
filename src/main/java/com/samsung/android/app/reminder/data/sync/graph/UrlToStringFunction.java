/*
 * Turns a java.net.URL into its string form as a Function; a null input throws
 * NullPointerException.
 */
package com.samsung.android.app.reminder.data.sync.graph;

import java.net.URL;
import java.util.function.Function;

public final class UrlToStringFunction
        implements Function {
    @Override
    public final Object apply(Object p0) {
        return ((URL) p0).toString();
    }
}
