/*
 * Implements a ViewPager for images that pages with the mouse wheel and blocks swiping while the
 * current page's view has swiping turned off. The field currentPosition picks which adapter view
 * the touch methods check, so it must match the page shown. Both touch methods cast the adapter to
 * ImagePagerAdapter.
 */
package com.samsung.android.app.reminder.commonimageviewer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.reminder.helper.ReminderUtils2;

import imageviewer2.ImagePagerAdapter;

public class ImagePager extends ViewPager {
    public int currentPosition;

    public ImagePager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        currentPosition = 0;
    }

    public final boolean onGenericMotionEvent(MotionEvent motionEvent) {
        int i;
        // Action 8 is MotionEvent.ACTION_SCROLL and axis 9 is AXIS_VSCROLL. A positive wheel value
        // moves back one page and a negative one moves forward; zero gives -1, which
        // setCurrentItem rejects, though the event is still consumed.
        if (motionEvent.getAction() == 8) {
            float axisValue = motionEvent.getAxisValue(9);
            if (axisValue > 0.0f) {
                getContext();
                ReminderUtils2.sendScreenEvent(2131952398);
                i = getCurrentItem() - 1;
            } else if (axisValue < 0.0f) {
                getContext();
                ReminderUtils2.sendScreenEvent(2131952398);
                i = getCurrentItem() + 1;
            } else {
                i = -1;
            }
            setCurrentItem(i);
            return true;
        }
        return super.onGenericMotionEvent(motionEvent);
    }

    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning false when swiping is disabled leaves the gesture to the child view. An
        // IllegalArgumentException from the base pager is logged and the event is treated as
        // unhandled.
        if (!((ImagePagerAdapter) getAdapter()).getViewAt(currentPosition).getSwipeEnabled()) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!((ImagePagerAdapter) getAdapter()).getViewAt(currentPosition).getSwipeEnabled()) {
            return false;
        }
        try {
            return super.onTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // androidx.viewpager.widget.ViewPager
    public void setCurrentItem(int i) {
        // A target outside 0 to count-1, such as -1 or count after the last page, is ignored and
        // currentPosition stays as it was.
        if (i < 0 || i >= getAdapter().getCount()) {
            return;
        }
        super.setCurrentItem(i);
        currentPosition = i;
    }

    public void setZoomImagePosition(int i) {
        // Refits the page being left before the new position is recorded; the pager itself is not
        // moved.
        if (((ImagePagerAdapter) getAdapter()).getViewAt(currentPosition) != null) {
            ((ImagePagerAdapter) getAdapter()).getViewAt(currentPosition).fitToScreen();
        }
        currentPosition = i;
    }
}
