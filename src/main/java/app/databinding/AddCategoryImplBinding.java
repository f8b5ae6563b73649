/*
 * Binds the add-category layout by mapping 15 view slots from the root, handing them to the
 * abstract constructor and wiring one click listener onto the content layout. A dirty-bit field,
 * read and written under the object's lock, drives the rebind. The constructor and invalidateAll
 * set bit 0x2, and executeBindings takes and clears the bits, attaching the listener when 0x2 was
 * set. Clicks come back through handleClick, which reports loading through the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.samsung.android.app.reminder.ui.common.view.RoundedConstraintLayout;
import com.samsung.android.app.reminder.ui.common.view.RoundedNestedScrollView;
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryViewModel;

import app.ui.clicks.ActionClickHost;
import app.ui.clicks.ActionClickListener;

public final class AddCategoryImplBinding extends AddCategoryBinding implements ActionClickHost {
    public final ActionClickListener clickListener;
	public long dirtyFlags;
    /**
     * Maps layout view ids to slots in the array that mapBindings returns; slots 0 and 1 are not
     * listed, so those views are found through their binding tags instead.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(2131361908, 2);
        sViewIdMap.put(2131361905, 3);
        sViewIdMap.put(2131362179, 4);
        sViewIdMap.put(2131364282, 5);
        sViewIdMap.put(2131362530, 6);
        sViewIdMap.put(2131364075, 7);
        sViewIdMap.put(2131364074, 8);
        sViewIdMap.put(2131362183, 9);
        sViewIdMap.put(2131361907, 10);
        sViewIdMap.put(2131364073, 11);
        sViewIdMap.put(2131361909, 12);
        sViewIdMap.put(2131362168, 13);
        sViewIdMap.put(2131362187, 14);
    }

    public AddCategoryImplBinding(View rootView) {
        // 15 slots cover indices 0 through 14, matching the highest slot in the id map.
        this(rootView, mapBindings(null, rootView, 15, null, AddCategoryImplBinding.sViewIdMap));
    }

    // The views are mapped once and handed on to the superclass constructor
    private AddCategoryImplBinding(View rootView, Object[] bindings) {
        // Each slot is cast to the view type the superclass expects; a slot whose view was not
        // found stays null and ends up null in the matching field.
        super(rootView, ((LinearLayout) bindings[3]), ((ImageView) bindings[10]), ((RoundedNestedScrollView) bindings[2]), ((TextView) bindings[12]), ((RoundedConstraintLayout) bindings[1]), ((RecyclerView) bindings[13]), ((ImageView) bindings[4]), ((RecyclerView) bindings[14]), ((AppCompatEditText) bindings[6]), ((ImageView) bindings[11]), ((RelativeLayout) bindings[7]), ((TextInputLayout) bindings[5]));
        // Clears the tags on the two tag-mapped views, content layout and root, once they are
        // bound.
        this.contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The -1 is overwritten below before any pass runs, so the first pass sees only bit 0x2.
        this.dirtyFlags = -1L;
        setRootTag(rootView);
        // Created after super() returns because it takes this; it is assigned before the rebind
        // below, whose pass reads it.
        clickListener = new ActionClickListener(this);
		synchronized (this) {
			this.dirtyFlags = 2L;
		}
		// Schedules the first pass, which attaches the click listener.
		requestRebind();

    }

    @Override
	public final void handleClick() {
		// Read once into a local so the null check and the call use the same reference even if the
		// field is reassigned meanwhile.
		final AddCategoryViewModel viewModel = this.viewModel;
		if (viewModel != null) {
			// postValue hands the value to the main thread, so this also works off it; with a null
			// view model a click has no effect.
			viewModel.getLoadingLiveData().postValue(Boolean.TRUE);
		}
	}

    @Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Any remaining bit, including the initial 0x2, counts as pending.
			if (dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

    @Override
	protected final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Copy and clear under the lock so a bit set while the pass runs is kept for the next
			// pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// Only the full-rebind bit attaches the listener; no variable bits exist here, so a pass
		// with that bit clear changes nothing.
		if ((dirtyFlags & 0x2L) != 0x0L) {
            this.contentLayout.setOnClickListener(this.clickListener);
        }
	}

    /**
     * Marks every binding dirty and schedules a pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Variables are set through the public fields; no BR id is handled here.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable field is registered, so no change is handled.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
