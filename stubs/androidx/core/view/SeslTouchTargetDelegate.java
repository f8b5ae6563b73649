// Stand-in for the maker's SESL core class androidx.core.view.SeslTouchTargetDelegate (shrunk
// `androidx.core.view.J_2` in the tree, its insets `androidx.core.view.I_2`): one TouchDelegate on
// an anchor view that widens the touch area of several child views. Each added view gets a plain
// framework TouchDelegate over its bounds (in anchor coordinates) grown by the given insets; a
// touch goes to the first area that takes its DOWN event, and the rest of the gesture follows it.
package androidx.core.view;

import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;

public class SeslTouchTargetDelegate extends TouchDelegate {
    final View mAnchorView;
    final ArrayList<TouchDelegate> mDelegates = new ArrayList<>();
    final ArrayList<Rect> mBounds = new ArrayList<>();
    final ArrayList<View> mViews = new ArrayList<>();
    TouchDelegate mCurrent;

    /** Extra touch area on each side of a view, in pixels. */
    public static class ExtraInsets {
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        ExtraInsets(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public static ExtraInsets of(int left, int top, int right, int bottom) {
            return new ExtraInsets(left, top, right, bottom);
        }
    }

    public SeslTouchTargetDelegate(View anchorView) {
        super(new Rect(), anchorView);
        this.mAnchorView = anchorView;
    }

    /** Adds a touch area given directly in the anchor's coordinates. */
    public TouchDelegate addTouchDelegate(View view, Rect bounds) {
        TouchDelegate delegate = new TouchDelegate(new Rect(bounds), view);
        mDelegates.add(delegate);
        mBounds.add(new Rect(bounds));
        mViews.add(view);
        return delegate;
    }

    /** Adds the view's own bounds, relative to the anchor, grown by the insets. */
    public TouchDelegate addTouchDelegate(View view, ExtraInsets insets) {
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        View current = view;
        // Walks up to the anchor, moving the rect into each parent's coordinates.
        while (current != null && current != mAnchorView) {
            rect.offset(current.getLeft() - current.getScrollX(), current.getTop() - current.getScrollY());
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        if (insets != null) {
            rect.left -= insets.left;
            rect.top -= insets.top;
            rect.right += insets.right;
            rect.bottom += insets.bottom;
        }
        return addTouchDelegate(view, rect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mCurrent = null;
            for (TouchDelegate delegate : mDelegates) {
                if (delegate.onTouchEvent(event)) {
                    mCurrent = delegate;
                    return true;
                }
            }
            return false;
        }
        TouchDelegate current = mCurrent;
        if (current == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mCurrent = null;
        }
        return current.onTouchEvent(event);
    }

    @Override
    public AccessibilityNodeInfo.TouchDelegateInfo getTouchDelegateInfo() {
        ArrayMap<Region, View> targets = new ArrayMap<>();
        for (int i = 0; i < mBounds.size(); i++) {
            targets.put(new Region(mBounds.get(i)), mViews.get(i));
        }
        if (targets.isEmpty() || Build.VERSION.SDK_INT < 29) {
            return super.getTouchDelegateInfo();
        }
        return new AccessibilityNodeInfo.TouchDelegateInfo(targets);
    }
}
