/*
 * Static helpers for list rows. They provide shared animation interpolators, margin and padding
 * setters that skip unchanged values, visibility and enabled toggles over row children, and the
 * completed, dimmed and favorite looks of row parts. animateImportant runs a 150 ms pop-in or
 * shrink-and-fade on a view and hands the end of the animation to a runnable. Several helpers
 * return without change when given a null view.
 */
package app.list.category;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import app.animation.EaseInterpolator;
import app.keyguard.ViewVisibility;
import app.log2.AppLogger;

public abstract class ViewAnimationUtils {
    /**
     * Cubic-bezier curves given as (x1, y1, x2, y2), set once in the static block;
     * animateImportant uses enterInterpolator for showing and exitInterpolator for hiding.
     */
    public static final PathInterpolator emphasizedInterpolator;
    public static final PathInterpolator enterInterpolator;
    public static final PathInterpolator exitInterpolator;
    public static final PathInterpolator standardInterpolator;
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final EaseInterpolator sharedHelper = new EaseInterpolator();
    public static final PathInterpolator decelerateInterpolator = new PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f);

    static {
        PathInterpolator path = new PathInterpolator(0.17f, 0.17f, 0.25f, 1.0f);
        enterInterpolator = path;
        PathInterpolator path2 = new PathInterpolator(0.33f, 0.0f, 0.25f, 1.0f);
        emphasizedInterpolator = path2;
        PathInterpolator path3 = new PathInterpolator(0.17f, 0.17f, 0.4f, 1.0f);
        exitInterpolator = path3;
        standardInterpolator = new PathInterpolator(0.4f, 0.6f, 0.0f, 1.0f);
    }

    /**
     * Gives a row a bottom padding of the given size, the last row's room to scroll clear of the
     * system bars; 0 takes it away again.
     */
    public static void applyBottomInset(View view, int bottom) {
        // Skipping an unchanged value avoids a setPadding call and the relayout it requests.
        if (view.getPaddingBottom() != bottom) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        }
    }

    public static void animateImportant(View view, boolean z) {
        AppLogger.logInfo("ViewHolderUtils", "animateShowImportant " + z + " " + view.getVisibility());
        // Showing starts at scale 0 and full opacity and grows to 1.2 over 150 ms. Hiding starts
        // from full size and opacity, then shrinks to 0.4 while fading to transparent. Each path
        // hands the rest to its end runnable.
        if (z) {
            view.setScaleX(0.0f);
            view.setScaleY(0.0f);
            view.setAlpha(1.0f);
            // The view is made visible so the animation is drawn even if the view was hidden.
            view.setVisibility(View.VISIBLE);
            view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150).setInterpolator(enterInterpolator).withEndAction(new ViewAnimRunnable(view, 0)).start();
            return;
        }
        view.setAlpha(1.0f);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setVisibility(View.VISIBLE);
        view.animate().scaleX(0.4f).scaleY(0.4f).alpha(0.0f).setDuration(150).setInterpolator(exitInterpolator).withEndAction(new ShowKeyboardRunnable(view, 0)).start();
    }

    /**
     * Inflates missing children up to the given count and shows only the first {@code i} of them.
     */
    public static void ensureChildCount(ViewGroup viewGroup, int i) {
        int childCount = viewGroup.getChildCount();
        Context context = viewGroup.getContext();
        // Only missing rows are inflated. With 2 children and i = 5, three rows are added. Rows
        // beyond i are kept but hidden, so later calls can reuse them.
        if (childCount < i) {
            for (int i2 = 0; i2 < i - childCount; i2++) {
                View.inflate(context, 2131559276, viewGroup);
            }
        }
        int childCount2 = viewGroup.getChildCount();
        for (int i3 = 0; i3 < childCount2; i3++) {
            // With i = 3 and 5 children, indices 0 to 2 are shown and indices 3 and 4 are gone.
            ViewVisibility.setVisibleOrGone(viewGroup.getChildAt(i3), i3 < i);
        }
    }

    /** ensureChildCount for a row container that may be missing (null does nothing). */
    public static void setVisibleChildCount(ViewGroup viewGroup, int count) {
        if (viewGroup != null) {
            ensureChildCount(viewGroup, count);
        }
    }

    /** setChildrenEnabled for a row container that may be missing (null does nothing). */
    public static void setContentsEnabled(ViewGroup viewGroup, boolean enabled) {
        if (viewGroup != null) {
            setChildrenEnabled(viewGroup, enabled);
        }
    }

    /** Shows the favorite badge at full size for a favorite, hides it otherwise. */
    public static void toggleFavoriteIndicator(android.view.View badge, boolean favorite) {
        if (badge == null) {
            return;
        }
        // Alpha and scale are reset first because the hide path of animateImportant ends with the
        // view shrunk and transparent.
        badge.setAlpha(1f);
        badge.setScaleX(1f);
        badge.setScaleY(1f);
        ViewVisibility.setVisibleOrGone(badge, favorite);
    }

    /**
     * Completed look of a row part: text is struck through, other views (check boxes) are marked
     * activated.
     */
    public static void applyCompletedState(android.view.View view, boolean completed) {
        if (view == null) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            android.widget.TextView textView = (android.widget.TextView) view;
            int flags = textView.getPaintFlags();
            // OR sets and AND-NOT clears only the strike-through bit, so other paint flags are
            // kept.
            textView.setPaintFlags(completed ? flags | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                    : flags & ~android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            view.setActivated(completed);
        }
    }

    /** Completed rows show their text at 40% opacity, others at full opacity. */
    public static void applyCompletedTextColor(android.widget.TextView textView, boolean completed) {
        if (textView != null) {
            // withAlpha keeps each state's color and replaces only the alpha; 102 out of 255 is
            // the 40%.
            textView.setTextColor(textView.getTextColors().withAlpha(completed ? 102 : 255));
        }
    }

    public static void setChildrenEnabled(ViewGroup viewGroup, boolean z) {
        TypedValue typedValue;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Each child is searched for the same inner id, and children without it are skipped.
            View findViewById = viewGroup.getChildAt(i).findViewById(2131363323);
            if (findViewById != null) {
                findViewById.setEnabled(z);
                findViewById.setFocusable(z);
                findViewById.setClickable(z);
                // Enabled views get the background resource resolved from a theme attribute;
                // disabled views get 0, which removes the background.
                if (z) {
                    typedValue = new TypedValue();
                    viewGroup.getContext().getTheme().resolveAttribute(16843868, typedValue, true);
                } else {
                    typedValue = null;
                }
                findViewById.setBackgroundResource(typedValue == null ? 0 : typedValue.resourceId);
            }
        }
    }

    public static void setBottomMargin(View view, int i) {
        // The cast expects margin-capable layout params. Null params do nothing, and
        // setLayoutParams runs only when the margin actually changes, avoiding a needless
        // relayout.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (marginLayoutParams != null && marginLayoutParams.bottomMargin != i) {
            marginLayoutParams.bottomMargin = i;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    public static void setDimmed(View view, boolean z) {
        if (view != null) {
            // Dimmed views are drawn at 40% opacity.
            view.setAlpha(z ? 0.4f : 1.0f);
        }
    }

    public static void setStrikeThrough(TextView textView, boolean z) {
        if (textView != null) {
            // 16 is Paint.STRIKE_THRU_TEXT_FLAG and -17 is its bitwise complement, so only that
            // bit is set or cleared; struck-through text is also dimmed.
            textView.setPaintFlags(z ? textView.getPaintFlags() | 16 : textView.getPaintFlags() & -17);
            setDimmed(textView, z);
        }
    }

    public static void setTopMargin(View view, int i) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Same rule as setBottomMargin, applied to the top margin.
        if (marginLayoutParams != null && marginLayoutParams.topMargin != i) {
            marginLayoutParams.topMargin = i;
            view.setLayoutParams(marginLayoutParams);
        }
    }
}
