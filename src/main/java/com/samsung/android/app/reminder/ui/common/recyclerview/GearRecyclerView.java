/*
 * Wearable list view that accepts only GearAdapter adapters and makes each child fill the list's
 * width by default. Setting the adapter through the GearAdapter overload also passes
 * spanSizeLookup to w2, while the RecyclerView.Adapter override only checks the type before
 * handing off to the parent.
 */
package com.samsung.android.app.reminder.ui.common.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.wear.widget.WearableRecyclerView;

import b.b0.k.k;

import lib.reminder.app.shared.core.ui.list.adapter.GearAdapter;

public class GearRecyclerView extends WearableRecyclerView {
    /**
     * getSpanSize returns 0 for every position, so a(position) as defined here returns false for
     * all of them.
     */
    public final k spanSizeLookup = new k() {
        public int getSpanSize(int position) {
            return 0;
        }

        @Override
        public boolean a(int position) {
            return getSpanSize(position) == 2;
        }
    };

    public GearRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GearRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, 0, 0);
    }

    public GearRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        ViewGroup.LayoutParams params = super.generateDefaultLayoutParams();
        // A default child width of WRAP_CONTENT becomes full list width; MATCH_PARENT or a fixed
        // size passes through unchanged.
        if (params.width == LayoutParams.WRAP_CONTENT) {
            params.width = LayoutParams.MATCH_PARENT;
        }
        return params;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Null is allowed so the adapter can be removed; any other adapter type throws a
        // RuntimeException.
        if (adapter == null || adapter instanceof GearAdapter) {
            super.setAdapter(adapter);

        } else {
            throw new RuntimeException("adapter should be GearAdapter");
        }
    }

    /**
     * GearAdapter 설정 후 spanSizeLookup 등록
     */
    public void setAdapter(GearAdapter adapter) {
        // Java picks this overload only when the argument's static type is GearAdapter. A call
        // typed as RecyclerView.Adapter goes to the override above and skips the w2 call.
        super.setAdapter(adapter);
        w2(spanSizeLookup);
    }
}
