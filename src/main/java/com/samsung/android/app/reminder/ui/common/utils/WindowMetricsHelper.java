/*
 * Captures an activity's current window metrics once and exposes values derived from them: pixel
 * and dp size, density, content size and keyboard visibility. Each value is held in a Kotlin lazy
 * whose initializer is a supplier class given this helper, so it is computed on first read and
 * then cached. Suppliers call back into the accessors here; the dp width, for example, reads
 * widthPx and density, so one read can compute several values. A null activity or window manager
 * leaves windowMetrics null, and the suppliers then fall back to sizes of 0 and a density of 1.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import android.app.Activity;
import android.graphics.Insets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import kotlin.Lazy;

public final class WindowMetricsHelper {
    public final Lazy contentHeightValue$delegate = kotlin.LazyKt.lazy(new ContentHeightSupplier(this));
    public final Lazy contentWidthValue$delegate = kotlin.LazyKt.lazy(new ContentWidthSupplier(this));
    public final Lazy densityValue$delegate = kotlin.LazyKt.lazy(new WindowDensitySupplier(this));
    public final Lazy dpHeightValue$delegate = kotlin.LazyKt.lazy(new DpHeightSupplier(this));
    public final Lazy dpWidthValue$delegate = kotlin.LazyKt.lazy(new DpWidthSupplier(this));
    public final Lazy heightValue$delegate = kotlin.LazyKt.lazy(new WindowHeightSupplier(this));
    public final Lazy imeVisibleValue$delegate = kotlin.LazyKt.lazy(new ImeVisibleSupplier(this));
    public final Lazy insetsValue$delegate = kotlin.LazyKt.lazy(new SafeInsetsProvider(this));
    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it null.
     */
    public Insets overrideInsets;
    public final Lazy widthValue$delegate = kotlin.LazyKt.lazy(new WindowWidthSupplier(this));
    /**
     * Null when no activity or no window manager was available.
     */
    public final WindowMetrics windowMetrics;

    public WindowMetricsHelper(Activity activity) {
        WindowManager windowManager;
        this.windowMetrics = (activity == null || (windowManager = activity.getWindowManager()) == null) ? null : windowManager.getCurrentWindowMetrics();
    }

    /**
     * Each accessor unboxes its lazy value, computing it on the first call.
     */
    public final float density() {
        return ((Number) this.densityValue$delegate.getValue()).floatValue();
    }

    public final int heightPx() {
        return ((Number) this.heightValue$delegate.getValue()).intValue();
    }

    public final int widthPx() {
        return ((Number) this.widthValue$delegate.getValue()).intValue();
    }

    public final int dpWidth() {
        return ((Number) this.dpWidthValue$delegate.getValue()).intValue();
    }

    /** The content height in pixels, measured on first use. */
    @SuppressWarnings("unchecked")
    public final Lazy<Integer> getContentHeightValue() {
        return (Lazy<Integer>) this.contentHeightValue$delegate;
    }

    /** Whether the soft keyboard is showing, read on first use. */
    @SuppressWarnings("unchecked")
    public final Lazy<Boolean> getImeVisibleValue() {
        return (Lazy<Boolean>) this.imeVisibleValue$delegate;
    }

    public final int contentWidth() {
        return ((Number) this.contentWidthValue$delegate.getValue()).intValue();
    }

    public WindowMetricsHelper(Activity activity, Insets insets) {
        WindowManager windowManager;
        this.windowMetrics = (activity == null || (windowManager = activity.getWindowManager()) == null) ? null : windowManager.getCurrentWindowMetrics();
        this.overrideInsets = insets;
    }
}
