/*
 * Widens the touch area of each non-null image view by a fixed dimension on all four sides. It
 * then installs one combined delegate on the quick-add layout, replacing any delegate set there
 * before.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Iterator;

public final class TouchDelegateRunnable implements Runnable {
    public final QuickAddButtonDelegate delegate;
    public final ArrayList imageViews;

    public TouchDelegateRunnable(QuickAddButtonDelegate quickAddButtonDelegate, ArrayList arrayList) {
        this.delegate = quickAddButtonDelegate;
        this.imageViews = arrayList;
    }

    @Override
    public final void run() {
        QuickAddButtonDelegate quickAddButtonDelegate = this.delegate;
        androidx.core.view.SeslTouchTargetDelegate touchDelegate = new androidx.core.view.SeslTouchTargetDelegate(quickAddButtonDelegate.quickAddLayout);
        int dimension = (int) quickAddButtonDelegate.quickAddLayout.getContext().getResources().getDimension(2131167286);
        // Null entries in the list are skipped.
        Iterator it = kotlin.collections.CollectionsKt.filterNotNull(this.imageViews).iterator();
        while (it.hasNext()) {
            View view = (ImageView) it.next();
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.left -= dimension;
            // Example: a 48 by 48 hit rect at (10,10) with dimension 12 becomes (-2,-2) to
            // (70,70), 72 px in each direction.
            rect.top -= dimension;
            rect.right += dimension;
            rect.bottom += dimension;
            touchDelegate.addTouchDelegate(view, rect);
        }
        // A single delegate holds every view, so this one set call covers all the buttons.
        quickAddButtonDelegate.quickAddLayout.setTouchDelegate(touchDelegate);
    }
}
