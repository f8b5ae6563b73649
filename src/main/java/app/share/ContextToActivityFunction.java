/*
 * Casts a Context to Activity, throwing ClassCastException when it is not one. Class.cast returns
 * null for null input.
 */
package app.share;

import android.app.Activity;
import android.content.Context;

import java.util.function.Function;

public final class ContextToActivityFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return Activity.class.cast((Context) obj);
    }
}
