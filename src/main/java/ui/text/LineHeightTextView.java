package ui.text;

import theme.ContentsTextCallback;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import styleable.ViewStyleables;

/**
 * <b>LineHeightTextView</b> is a text view that applies the line height given by its text
 * appearance.
 */

public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        // The base appearance is applied first so the line height set below overrides it.
        super.setTextAppearance(context, resId);
        // boolean theme attribute, enabled when not set
        if (ContentsTextCallback.resolveBoolean(context, 2130970125, true)) {
            int lineHeight;
            TypedArray textAppearance = context.getTheme().obtainStyledAttributes(resId,
                    ViewStyleables.LINE_HEIGHT_STYLEABLE);
            // styleable indices tried in order, the first one set wins
            lineHeight = resolveDimensionPixelSize(getContext(), textAppearance, 2, 4);
            // Recycled before setLineHeight since only the resolved pixel value is needed.
            textAppearance.recycle();
            // A result of -1 means no index held a dimension; the current line height is then
            // kept.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    /**
     * Returns the pixel size from the first index that yields a non-negative size, or -1 when none
     * does. A theme reference, for example "?attr/x", is followed through the current theme.
     */
    public static int resolveDimensionPixelSize(Context context, TypedArray typedArray,
                                                int... attributes) {
        int resolved = -1;
        for (int attribute : attributes) {
            // Stops at the first non-negative result, so earlier indices take precedence.
            if (resolved >= 0) {
                break;
            }
            TypedValue value = new TypedValue();
            if (!typedArray.getValue(attribute, value) || value.type != TypedValue.TYPE_ATTRIBUTE) {
                resolved = typedArray.getDimensionPixelSize(attribute, -1);
            } else {
                // the value refers to a theme attribute, resolve it through the theme
                int[] array = {value.data};
                TypedArray array2 = context.getTheme().obtainStyledAttributes(array);
                resolved = array2.getDimensionPixelSize(0, -1);
                array2.recycle();
            }
        }
        return resolved;
    }
}
