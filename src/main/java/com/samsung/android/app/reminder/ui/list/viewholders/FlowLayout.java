/*
 * Arranges visible children in rows and starts a new row when the next child would pass the padded
 * width. Column spacing and each child's start and end margins separate items within a row.
 * onMeasure measures each non-gone child, keeps one uniform row height (the tallest child plus row
 * spacing) in rowHeight, and sizes itself. onLayout then reads rowHeight to step rows and to
 * center children, so it relies on a preceding measure pass. Rows can start from the right edge,
 * depending on the layout direction and a reversed attribute.
 */
package com.samsung.android.app.reminder.ui.list.viewholders;

import app.attrs.CircleDismissStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;


public class FlowLayout extends ViewGroup
{
    /**
     * Extra vertical space per row, added to the tallest child's height when onMeasure derives
     * rowHeight.
     */
    public int rowSpacing;
    /**
     * Horizontal gap added after each child in a row, on top of its margins.
     */
    public int columnSpacing;
    /**
     * Flips the starting side relative to the layout direction.
     */
    public boolean reversed;
    /**
     * Uniform row pitch written by onMeasure and read by onLayout; it stays 0 until the first
     * measure.
     */
    public int rowHeight;
    
    public FlowLayout(final Context context, final AttributeSet set) {
        super(context, set);
        this.rowSpacing = 0;
        this.columnSpacing = 0;
        this.reversed = false;
        this.rowHeight = 0;
        if (set != null) {
            // Reads three entries of the styleable array by index (1, 0 and 4). Missing attributes
            // leave zero spacing and no reversal, and the TypedArray is recycled after use.
            final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, CircleDismissStyleable.attrIdsE);
            this.rowSpacing = obtainStyledAttributes.getDimensionPixelOffset(1, 0);
            this.columnSpacing = obtainStyledAttributes.getDimensionPixelOffset(0, 0);
            this.reversed = obtainStyledAttributes.getBoolean(4, false);
            obtainStyledAttributes.recycle();
        }
    }
    
    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // -2 is WRAP_CONTENT for both sizes. Margin params let measure and layout read start and
        // end margins, which other param types leave at 0.
        return new ViewGroup.MarginLayoutParams(-2, -2);
    }
    
    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(final AttributeSet set) {
        return new ViewGroup.MarginLayoutParams(this.getContext(), set);
    }
    
    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(final ViewGroup.LayoutParams params) {
        return new ViewGroup.MarginLayoutParams(params);
    }
    
    /**
     * Places children in the same order as onMeasure, using the rowHeight it stored.
     */
    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        final int childCount = this.getChildCount();
        final int width = right - left;
        final boolean rtl = this.getLayoutDirection() == 1;
        // Children are placed from the right edge when the layout direction and the reversed flag differ
        final boolean fromRight = rtl != this.reversed;
        int x;
        if (fromRight) {
            x = width - this.getPaddingRight();
        }
        else {
            x = this.getPaddingLeft();
        }
        int y = this.getPaddingTop();
        int max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = this.getChildAt(i);
            // 8 is View.GONE; gone children take no space, as in onMeasure.
            if (child.getVisibility() != 8) {
                final int measuredWidth = child.getMeasuredWidth();
                final int measuredHeight = child.getMeasuredHeight();
                // Centers the child in its row, which splits the row spacing above and below. For
                // example, a rowHeight of 60 with a 40 px child gives an offset of 10.
                final int verticalOffset = (this.rowHeight - measuredHeight) / 2;
                final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                int marginStart;
                int marginEnd;
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    final ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams)layoutParams;
                    marginStart = margins.getMarginStart();
                    marginEnd = margins.getMarginEnd();
                }
                else {
                    marginEnd = 0;
                    marginStart = 0;
                }
                final int columnSpacing = this.columnSpacing;
                if (fromRight) {
                    // Going leftward, a child that would cross the left padding starts a new row
                    // at the right edge; this test ignores margins.
                    if (x - measuredWidth < this.getPaddingLeft()) {
                        x = width - this.getPaddingRight();
                        // The row step is the full rowHeight, which already includes the row
                        // spacing.
                        y += this.rowHeight;
                    }
                    child.layout(x - measuredWidth + marginStart, y + verticalOffset, x + marginStart, measuredHeight + y + verticalOffset);
                    // Moves left past the child, its margins and the column gap.
                    x -= measuredWidth + columnSpacing + marginStart + marginEnd;
                }
                else {
                    // The left-to-right wrap test uses the same bound and margin as the measure
                    // pass.
                    if (x + measuredWidth + marginStart > width - this.getPaddingLeft() - this.getPaddingRight()) {
                        x = this.getPaddingLeft();
                        y += this.rowHeight;
                    }
                    max = Math.max(max, measuredHeight);
                    child.layout(x + marginStart, y + verticalOffset, x + measuredWidth + marginStart, measuredHeight + y + verticalOffset);
                    // Moves right past the child, its margins and the column gap. With 120 px
                    // children, 16 px spacing and no margins, x goes 0, 136, 272.
                    x = measuredWidth + columnSpacing + marginStart + marginEnd + x;
                }
            }
        }
    }
    
    /**
     * Sizes the layout by simulating the same wrap rule that onLayout uses, and records the row
     * height for it.
     */
    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int availableWidth = View.MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        final int availableHeight = View.MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();
        final int childCount = this.getChildCount();
        final int paddingLeft = this.getPaddingLeft();
        int paddingTop = this.getPaddingTop();
        int i = 0;
        int max = 0;
        int childHeightSpec;
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, and children are then capped at the available
        // height; otherwise they are measured UNSPECIFIED (size 0, mode 0).
        if (View.MeasureSpec.getMode(heightMeasureSpec) == Integer.MIN_VALUE) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(availableHeight, Integer.MIN_VALUE);
        }
        else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        }
        int x = paddingLeft;
        while (i < childCount) {
            final View child = this.getChildAt(i);
            if (child.getVisibility() != 8) {
                // Each child may be at most as wide as the space inside the padding.
                child.measure(View.MeasureSpec.makeMeasureSpec(availableWidth, Integer.MIN_VALUE), childHeightSpec);
                final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                int marginStart;
                int marginEnd;
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    final ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams)layoutParams;
                    marginStart = margins.getMarginStart();
                    marginEnd = margins.getMarginEnd();
                }
                else {
                    marginEnd = 0;
                    marginStart = 0;
                }
                final int childWidth = child.getMeasuredWidth() + marginStart;
                // The running maximum covers all children seen so far, not only the current row,
                // and its final value becomes the single row height used by onLayout.
                max = Math.max(max, child.getMeasuredHeight() + this.rowSpacing);
                // Wraps when the child's right edge would pass availableWidth. With 300 px
                // available, zero padding, 120 px children and 16 px spacing, the third child (272
                // + 120 = 392) opens the second row.
                if (x + childWidth > availableWidth) {
                    x = this.getPaddingLeft();
                    // Each wrap adds the maximum seen so far, which can be smaller than the final
                    // rowHeight when a taller child comes later.
                    paddingTop += max;
                }
                x = childWidth + this.columnSpacing + marginEnd + x;
            }
            ++i;
        }
        this.rowHeight = max;
        int height;
        // Mode 0 is UNSPECIFIED, and the height is the top padding plus all wrapped rows and the
        // last row. EXACTLY uses the available height, and AT_MOST takes the smaller of the
        // content height and the available height.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == 0) {
            height = paddingTop + max;
        }
        else {
            height = availableHeight;
            if (View.MeasureSpec.getMode(heightMeasureSpec) == Integer.MIN_VALUE) {
                final int contentHeight = paddingTop + max;
                if (contentHeight < availableHeight) {
                    height = contentHeight;
                }
            }
        }
        // Measured width includes padding, matching onLayout, which positions from the padded
        // edges of the full width.
        this.setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
