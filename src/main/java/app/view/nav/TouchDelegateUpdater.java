/*
 * Enlarges the touch areas of the visible navigation menu items. It finds the first
 * NavigationBarMenuView child of the root and gives each visible item a delegate that extends its
 * area by half its measured height. The delegate is installed on the root only if at least one
 * item received one.
 */
package app.view.nav;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.SeslTouchTargetDelegate;
import com.google.android.material.navigation.NavigationBarMenuView;

public final class TouchDelegateUpdater implements Runnable {
    public final ViewGroup root;

    public TouchDelegateUpdater(ViewGroup root) {
        this.root = root;
    }

    @Override
    public final void run() {
        ViewGroup root = this.root;
        boolean flag;
        SeslTouchTargetDelegate j = new SeslTouchTargetDelegate(root);
        int childCount = root.getChildCount();
        boolean result = false;
        View container = null;

        // Walk the root children to find the menu view container
        for (int i = 0; i < childCount; i++) {
            View child = root.getChildAt(i);
            if (child instanceof NavigationBarMenuView) {
                container = child;
                break;
            }
        }

        // A hidden or missing menu view leaves result false, so the root keeps whatever touch
        // delegate it already had.
        if (container != null && container.getVisibility() == View.VISIBLE) {
            ViewGroup vg = (ViewGroup) container;
            int count = vg.getChildCount();
            boolean anyAdded = false;

            for (int j_idx = 0; j_idx < count; j_idx++) {
                View child = vg.getChildAt(j_idx);
                if (child.getVisibility() == View.VISIBLE) {
                    // Example: a 97px item gives 48 by integer division. The second and fourth
                    // insets are always 48, while the first applies only at index 0 and the third
                    // only at the last index; inner items get 0 there.
                    int h = child.getMeasuredHeight() / 2;
                    j.addTouchDelegate(child, SeslTouchTargetDelegate.ExtraInsets.of(
                            j_idx == 0 ? h : 0,
                            h,
                            j_idx == count - 1 ? h : 0,
                            h
                    ));
                    anyAdded = true;
                }
            }
            result = anyAdded;
        }

        flag = result;
        if (flag) {
            // Replaces the root's touch delegate on each layout pass, so the insets follow the
            // latest measured sizes.
            root.setTouchDelegate(j);
        }
    }
}
