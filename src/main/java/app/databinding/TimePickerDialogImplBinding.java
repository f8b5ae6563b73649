/*
 * Concrete binding for the time-picking layout, with nothing bound. A static map sends nine view
 * ids to slots, mapViews builds the slot array, and the constructor passes the views straight up.
 * The dirty-flag methods only record whether a pass is pending, and executeBindings just clears
 * them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.picker.widget.SeslNumberPicker;
import androidx.picker.widget.SeslTimePicker;

import com.samsung.android.app.reminder.ui.common.view.RoundedConstraintLayout;

final public class TimePickerDialogImplBinding extends TimePickerDialogBinding {

    public long dirtyFlags;
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        // Nine ids fill slots 1 to 9; slot 0 has no id entry.
        sViewIdMap.put(2131363784, 1);
        sViewIdMap.put(2131363245, 2);
        sViewIdMap.put(2131363239, 3);
        sViewIdMap.put(2131362546, 4);
        sViewIdMap.put(2131363817, 5);
        sViewIdMap.put(2131363818, 6);
        sViewIdMap.put(2131362475, 7);
        sViewIdMap.put(2131362547, 8);
        sViewIdMap.put(2131362545, 9);
    }

    /**
     * Maps the views under a root of this layout to their slots (ViewDataBinding.mapBindings is
     * protected, DataBinderMapperImpl calls this).
     */
    public static Object[] mapViews(final View root, final int count) {
        // Views not found under root leave their slot null; count must be at least 10 so the array
        // can hold slot 9.
        return mapBindings(null, root, count, null, sViewIdMap);
    }

    @Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

    @Override
	protected final void executeBindings() {
		// With no expressions there is nothing to apply; clearing makes hasPendingBindings report
		// false.
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}

    /**
     * Sets no dirty bit and requests no pass, so dirtyFlags stays 0 until invalidateAll runs.
     */
    public TimePickerDialogImplBinding(final View view, final RoundedConstraintLayout constraintLayout, final View view2, final SeslTimePicker timePicker, final LinearLayout linearLayout, final LinearLayout linearLayout2, final TextView startLabel, final TextView textView2, final RadioButton radioButton, final SeslNumberPicker seslNumberPicker, final SeslNumberPicker seslNumberPicker2) {
        super(view, constraintLayout, view2, timePicker, linearLayout, linearLayout2, startLabel, textView2, radioButton, seslNumberPicker, seslNumberPicker2);
    }

    

    /**
     * Marks every binding dirty and schedules a pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only bit used here.
            this.dirtyFlags = 1L;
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
