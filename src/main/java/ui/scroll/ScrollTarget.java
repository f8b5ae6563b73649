/*
 * Contract for a scroll source that reports offsets to OnScrollOffsetListeners and can be
 * disposed. By default it handles no scroll and exposes no NestedScrollView. The static
 * isEmptyView judges whether a view shows nothing.
 */
package ui.scroll;

import seslcompat.SeslMembers;
import app.scroll.OnScrollOffsetListener;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public interface ScrollTarget {
    /**
     * A ViewGroup is empty when none of its children is VISIBLE, which includes having no
     * children. A TextView is empty when its text is null or zero length. An exact View instance
     * is always empty, and any other view never is.
     */
    static boolean isEmptyView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int index = 0;
            while (index < viewGroup.getChildCount()) {
                int next = index + 1;
                View childAt = viewGroup.getChildAt(index);
                if (childAt == null) {
                    throw new IndexOutOfBoundsException();
                }
                // One visible child is enough to make the group non-empty.
                if (childAt.getVisibility() == View.VISIBLE) {
                    return false;
                }
                index = next;
            }
            return true;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text == null || text.length() == 0) {
                return true;
            }
        } else if (view.getClass() == View.class) {
            return true;
        }
        return false;
    }

    void addListener(OnScrollOffsetListener onScrollOffsetListener);

    default boolean handleScroll(int x, int y, int delta) {
        return false;
    }

    /**
     * True only when the available bounds exist and their bottom edge is above zero.
     */
    default boolean isBottomVisible(NestedScrollView view) {
        Rect bounds = SeslMembers.seslGetAvailableBounds(view);
        return bounds != null && bounds.bottom > 0;
    }

    void removeListener(OnScrollOffsetListener onScrollOffsetListener);

    void dispose();

    default NestedScrollView getScrollView() {
        return null;
    }
}
