package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.samsung.android.libcalendar.picker.repeat.view.viewholder.RepeatListViewHolderLinearLayout;

/**
 * Binding with no variables. The view-id map assigns slots 1 to 4, and b() only clears the flags.
 */
final public class RepeatListItemImplBinding extends RepeatListItemBinding {

    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewIdMap.put(2131362377, 1);
        sViewIdMap.put(2131363784, 2);
        sViewIdMap.put(2131363245, 3);
        sViewIdMap.put(2131362475, 4);
    }

    /**
     * Maps the views under a root of this layout to their slots (ViewDataBinding.mapBindings is
     * protected, DataBinderMapperImpl calls this).
     */
    public static Object[] mapViews(final View root, final int count) {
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
		// Nothing is bound, so a pass only clears the pending flags.
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}

    public RepeatListItemImplBinding(final View view, final RepeatListViewHolderLinearLayout repeatListViewHolderLinearLayout, final View view2, final TextView textView, final RadioButton radioButton) {
        super(view, repeatListViewHolderLinearLayout, view2, textView, radioButton);
    }

    /**
     * Marks every binding dirty and schedules a pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
