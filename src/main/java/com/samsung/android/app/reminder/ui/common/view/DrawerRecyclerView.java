/*
 * A vertical drawer list that keeps track of whether the drawer counts as open and how far the
 * list has scrolled. Opening the drawer takes effect at once. Closing it takes effect at once only
 * when the list is already at the top. Otherwise the list smooth-scrolls back to offset 0 while
 * all touches are swallowed, and a scroll listener ends that blocked phase. The touchBlocked flag
 * is the shared state between setDrawerOpen and both touch overrides.
 */
package com.samsung.android.app.reminder.ui.common.view;

import seslcompat.SeslMembers;
import mappers.ClassCast;

import common.ClassFilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.i2_2;
import androidx.recyclerview.widget.o_2;

import java.util.Optional;

import managers.DrawerLayoutManager;

import functional.OptionalActions;

import animation.ScrollInterpolator;

public class DrawerRecyclerView extends RecyclerView {
    /**
     * A single interpolator shared by every instance, used for the scroll back to the top.
     */
    public static final ScrollInterpolator scrollInterpolator = new ScrollInterpolator();
    public boolean drawerOpened = true;
    /**
     * While true, both onInterceptTouchEvent and onTouchEvent report the event as consumed, so
     * neither the list nor its children react to it.
     */
    public boolean touchBlocked = false;
    /**
     * A running sum of the vertical scroll deltas. For example, scrolling down 30 px and then up
     * 10 px leaves it at 20.
     */
    public int scrollOffset = 0;

    public DrawerRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LinearLayoutManager layoutManager = new DrawerLayoutManager(this, 1);
        layoutManager.f1(1);
        setLayoutManager(layoutManager);
        OptionalActions.accept(0, Optional.ofNullable(getItemAnimator()).filter(new ClassFilter(0, i2_2.class)).map(new ClassCast(3, i2_2.class)));
    }

    public final void setDrawerOpen(boolean z5) {
        if (z5) {
            this.drawerOpened = true;
            // Hover scrolling is turned on only while the drawer is open and is turned off on any
            // close request.
            SeslMembers.seslSetHoverScrollEnabled(this, true);
        } else {
            SeslMembers.seslSetHoverScrollEnabled(this, false);
            // If the list is already at the top there is nothing to scroll back, so the drawer is
            // marked closed right away.
            if (computeVerticalScrollOffset() == 0) {
                this.drawerOpened = false;
            } else {
                // Scroll back to the top first; touches are ignored until the scroll listener releases them.
                this.drawerOpened = true;
                this.touchBlocked = true;
                addOnScrollListener(new o_2(1, this));
                // Scrolls by the negated current offset, which brings the list back to offset 0.
                smoothScrollBy(0, -computeVerticalScrollOffset(), scrollInterpolator);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView, android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning true takes the gesture away from the children for as long as the block lasts.
        return this.touchBlocked || super.onInterceptTouchEvent(motionEvent);
    }

    @Override // androidx.recyclerview.widget.RecyclerView
    public final void onScrolled(int i10, int i11) {
        super.onScrolled(i10, i11);
        this.scrollOffset += i11;
    }

    @Override // androidx.recyclerview.widget.RecyclerView, android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return this.touchBlocked || super.onTouchEvent(motionEvent);
    }
}
