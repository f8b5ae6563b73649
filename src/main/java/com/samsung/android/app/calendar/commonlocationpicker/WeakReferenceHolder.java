/*
 * Holds weak references to a context and an owner, plus a shared static WeakHashMap whose keys are
 * held weakly.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class WeakReferenceHolder {
    public static final WeakHashMap instances = new WeakHashMap();
    public WeakReference contextRef;
    public WeakReference ownerRef;
}
