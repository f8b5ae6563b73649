/*
 * Lays out attached-image thumbnails as a grid of square cells of itemSize separated by itemGap,
 * wrapping into rows and mirroring in right-to-left layouts. onMeasure works out the column and
 * row counts from the available width and an optional row cap, and from them how many images get a
 * cell (shownCount). When that count changes, it calls invalidateChildViews. That method rebuilds
 * the children in list order: a ProgressBar for placeholder entries, a Glide-loaded thumbnail for
 * the others, and then a "+N" cell for the images that did not fit. setImageList and setEnabled
 * change the data or the enabled state and push it to the children.
 */
package com.samsung.android.app.reminder.ui.common.view;

import common.ImageGridCallback;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import listeners.ImageClickListener;

import accessibility.AccessibilityInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.AttachedFile;

import logging.Logger;

import collections.ListUtils;

import runnables.LayoutRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.prefs2.DebugLog;

import clicks.SwitchClickListener;

import attrs.ImageGridStyleable;

import textstyle.TextStyles;

import views.ViewVisibility;

public class ImageGridLayout extends ViewGroup {
    /**
     * When null, thumbnails get no click handling or accessibility action.
     */
    public ImageGridCallback callback;
    /**
     * The layout's own list; setImageList clears it and refills it from the caller's list.
     */
    public final ArrayList<AttachedFile> imageList;
    public final int itemGap;
    public final int itemSize;
    /**
     * Used in onMeasure as a cap on the number of rows; -1 means no cap.
     */
    public final int maxItems;
    public boolean enabled = false;
    /**
     * The number of images given a visible cell. It starts at 0 and is set by onMeasure.
     */
    public int shownCount = 0;

    public ImageGridLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
        this.imageList = new ArrayList<>();
        if (attributeSet != null) {
            // Attribute index 2 is the cell size, 0 the gap and 1 the row cap; the first two
            // default to the app's grid dimensions.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ImageGridStyleable.IMAGE_GRID_ATTRS);
            try {
                this.itemSize = obtainStyledAttributes.getDimensionPixelOffset(2, context.getResources().getDimensionPixelOffset(R.dimen.list_grid_image_item_size));
                this.itemGap = obtainStyledAttributes.getDimensionPixelOffset(0, context.getResources().getDimensionPixelOffset(R.dimen.list_grid_image_gap));
                this.maxItems = obtainStyledAttributes.getInt(1, -1);
            } catch (Throwable th2) {
                if (obtainStyledAttributes != null) {
                    try {
                        obtainStyledAttributes.close();
                    } catch (Throwable th3) {
                        th2.addSuppressed(th3);
                    }
                }
                throw th2;
            }
            obtainStyledAttributes.close();
        } else {
            this.itemSize = context.getResources().getDimensionPixelOffset(R.dimen.list_grid_image_item_size);
            this.itemGap = context.getResources().getDimensionPixelOffset(R.dimen.list_grid_image_gap);
            this.maxItems = -1;
        }
    }

    private int getItemCount() {
        return this.imageList.size();
    }

    private void setChildViewLayoutParams(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int i10 = this.itemSize;
        // New params are set only when the size differs, so a cell that already fits does not
        // trigger another layout request.
        if (layoutParams == null || layoutParams.width != i10 || layoutParams.height != i10) {
            view.setLayoutParams(new ViewGroup.LayoutParams(i10, i10));
        }
    }

    public final void invalidateChildViews() {
        DebugLog.log(new StringBuilder("invalidateChildViews "), this.shownCount, "ImageGridLayout");
        // Walks up to the larger of the list size and the child count, so children left over from
        // a longer earlier list are still visited and hidden.
        int max = Math.max(getItemCount(), getChildCount());
        for (int i10 = 0; i10 < max; i10++) {
            boolean z5 = i10 < this.shownCount;
            AttachedFile attachedFile = (AttachedFile) ListUtils.get(i10, this.imageList);
            View childAt = getChildAt(i10);
            // A child whose id is not the grid cell id, such as a ProgressBar built below, is
            // removed, and a new view is created for this slot.
            if (childAt != null && childAt.getId() != R.id.grid_cell_layout) {
                removeView(childAt);
                childAt = null;
            }
            if (attachedFile != null && z5) {
                if (childAt == null) {
                    // An entry whose file name is "loading" is shown as a spinner instead of a
                    // thumbnail.
                    if ("loading".equals(attachedFile.getFileName())) {
                        Context context = getContext();
                        ProgressBar progressBar = new ProgressBar(context);
                        progressBar.setBackgroundResource(R.drawable.detail_rounded_rect_background);
                        childAt = progressBar;
                    } else {
                        childAt = LayoutInflater.from(getContext()).inflate(R.layout.grid_image_cell_layout, (ViewGroup) this, false);
                    }
                    // Inserted at the list index so that child order follows image order.
                    addView(childAt, i10);
                }
                setChildViewLayoutParams(childAt);
                // A ProgressBar has no grid_cell view, so placeholder cells skip the image setup.
                ImageView imageView = (ImageView) childAt.findViewById(R.id.grid_cell);
                if (imageView != null) {
                    Context applicationContext2 = getContext().getApplicationContext();
                    imageView.setClipToOutline(true);
                    String absoluteImagePath = attachedFile.getAbsoluteImagePath(applicationContext2);
                    try {
                        RequestManager requestManager = Glide.with(applicationContext2);
                        // The request is sized to the cell, so the image is decoded at thumbnail
                        // size.
                        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(absoluteImagePath)).override(this.itemSize, this.itemSize);
                        requestBuilder.into(imageView);
                    } catch (IllegalArgumentException e) {
                        Logger.e("ImageGridLayout", "failed to load image with Glide:" + e);
                    }
                    if (this.callback != null) {
                        String string = applicationContext2.getResources().getString(R.string.string_open_image);
                        com.google.gson.internal.bind.h_2 accessibilityHelper = com.google.gson.internal.bind.h_2.e();
                        ((AccessibilityInfo) accessibilityHelper.d).clickLabel = string;
                        accessibilityHelper.j(imageView);
                        imageView.setOnClickListener(new ImageClickListener(this, attachedFile, 4));
                        imageView.setFocusable(this.enabled);
                        imageView.setEnabled(this.enabled);
                        imageView.setClickable(this.enabled);
                        imageView.setContentDescription(((Object) attachedFile.getFileName()) + ", " + applicationContext2.getResources().getString(R.string.string_thumbnail_type_image));
                        // Value 2 marks the image as not important for accessibility.
                        imageView.setImportantForAccessibility(2);
                    } else {
                        // Without a callback, the foreground is cleared and clicks are disabled.
                        imageView.setForeground(null);
                        imageView.setClickable(false);
                    }
                }
            }
            ViewVisibility.setShown(childAt, z5);
        }
        // The count of images without a cell. For example, 7 images with shownCount 5 give a "+2"
        // cell.
        int itemCount = getItemCount() - this.shownCount;
        boolean z8 = itemCount > 0;
        View textView = findViewById(R.id.grid_more_item_layout);
        if (textView != null) {
            // The existing "+N" cell is always detached so it can be added again at index
            // shownCount, right after the last shown image.
            removeView(textView);
        }
        if (z8) {
            if (textView == null) {
                textView = LayoutInflater.from(getContext()).inflate(R.layout.grid_more_item_layout, (ViewGroup) this, false);
            }
            setChildViewLayoutParams(textView);
            addView(textView, this.shownCount);
            TextView textView2 = (TextView) textView.findViewById(R.id.grid_more_item_text);
            Locale localeDefault = Locale.getDefault();
            textView2.setText(String.format(localeDefault, "+%d", Integer.valueOf(itemCount)));
            TextStyles.applyStyle(textView2);
            textView2.setEnabled(this.enabled);
            textView2.setFocusable(this.enabled);
            textView2.setClickable(this.enabled);
            textView2.setOnClickListener(new SwitchClickListener(9, this));
        }
        ViewVisibility.setShown(textView, z8);
        post(new LayoutRunnable(12, this));
    }

    @Override // android.view.ViewGroup
    public final void onLayout(boolean z5, int i10, int i11, int i12, int i13) {
        int childCount = getChildCount();
        // The width available for layout, measured from this view's own left edge.
        int i14 = i12 - i10;
        boolean isRtl = getLayoutDirection() == 1;
        int i15;
        // In right-to-left layouts, placement starts at the right padding edge and moves left.
        if (isRtl) {
            i15 = i14 - getPaddingRight();
        } else {
            i15 = getPaddingLeft();
        }
        int i16 = getPaddingTop();
        int i17 = 0;
        for (int i18 = 0; i18 < childCount; i18++) {
            View childAt = getChildAt(i18);
            // Gone children take no slot in the grid.
            if (childAt.getVisibility() != 8) {
                int i19 = this.itemGap;
                if (isRtl) {
                    // Wraps to a new row when the next cell would cross the left padding.
                    if (i15 - this.itemSize < getPaddingLeft()) {
                        i15 = i14 - getPaddingRight();
                        i16 += this.itemSize + i19;
                    }
                    childAt.layout(i15 - this.itemSize, i16, i15, i16 + this.itemSize);
                    i15 -= this.itemSize + i19;
                } else {
                    // Wraps when the next cell would pass the right padding. For example, with
                    // width 300, no padding, size 90 and gap 10, cells start at x 0, 100 and 200,
                    // and the fourth moves to y 100.
                    if (i15 + this.itemSize > i14 - getPaddingRight()) {
                        i15 = getPaddingLeft();
                        i16 += this.itemSize + i19;
                    }
                    i17 = Math.max(i17, this.itemSize);
                    childAt.layout(i15, i16, i15 + this.itemSize, i16 + this.itemSize);
                    i15 += this.itemSize + i19;
                }
            }
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onMeasure(int i10, int i11) {
        int min;
        int size = View.MeasureSpec.getSize(i10);
        int paddingRight = size - getPaddingLeft() - getPaddingRight();
        int itemCount = getItemCount();
        int i12 = this.itemGap;
        int i13 = this.itemSize;
        // Columns = (width + gap) / (size + gap), with a minimum of 1. For example, 290 px of
        // usable width with size 90 and gap 10 gives 300 / 100 = 3 columns.
        int max = Math.max(1, (paddingRight + i12) / (i13 + i12));
        // Rows needed for every image. For example, 7 images in 3 columns need 3 rows.
        int ceil = (int) Math.ceil((double) itemCount / max);
        int i14 = this.maxItems;
        if (i14 > -1) {
            // With a cap of 2 the grid has 2 rows and 6 slots. Since 7 is more than 6, 5 images
            // are shown and the sixth slot holds "+2".
            min = Math.min(i14, ceil);
        } else {
            min = ceil;
        }
        // When rows are capped, the last visible slot is taken by the "+N" cell.
        int i15 = min * max;
        if (itemCount > i15) {
            itemCount = i15 - 1;
        }
        int i16 = i13 * min;
        int childCount = getChildCount();
        // The value 1073741824 is MeasureSpec.EXACTLY, so every child is measured as an exact
        // square of itemSize.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(i13, 1073741824);
        for (int i17 = 0; i17 < childCount; i17++) {
            getChildAt(i17).measure(makeMeasureSpec, makeMeasureSpec);
        }
        // Height = rows × size + (rows − 1) × gap. For example, 2 rows give 180 + 10 = 190, and no
        // rows give 0.
        setMeasuredDimension(size, Math.max(0, min - 1) * i12 + i16);
        // The rebuild happens only when the shown count changes, so measuring again with the same
        // result does not rebuild the children.
        if (itemCount != this.shownCount) {
            this.shownCount = itemCount;
            invalidateChildViews();
        }
    }

    public void setCallback(ImageGridCallback imageGridCallback) {
        this.callback = imageGridCallback;
    }

    @Override // android.view.View
    public void setEnabled(boolean z5) {
        this.enabled = z5;
        // Only a child that is a ViewGroup is updated, and only through its first child, so
        // placeholder ProgressBars are skipped.
        for (int i10 = 0; i10 < getChildCount(); i10++) {
            View childAt = getChildAt(i10);
            if (childAt instanceof ViewGroup) {
                View childAt2 = ((ViewGroup) childAt).getChildAt(0);
                childAt2.setFocusable(z5);
                childAt2.setClickable(z5);
                childAt2.setEnabled(z5);
            }
        }
    }

    public void setImageList(List<AttachedFile> list) {
        ArrayList<AttachedFile> arrayList = this.imageList;
        arrayList.clear();
        if (list != null) {
            arrayList.addAll(list);
        }
        // The rebuild uses the current shownCount; onMeasure corrects it on the next pass if the
        // new list needs a different count.
        invalidateChildViews();
    }
}
