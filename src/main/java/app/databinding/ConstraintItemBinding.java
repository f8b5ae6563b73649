package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding with no variables. The view-id map has one entry, so one view is mapped to slot 1.
 */
final public class ConstraintItemBinding extends ConstraintLayoutBinding {

    public long dirtyFlags;
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(2131362205, 1);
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

    public ConstraintItemBinding(final View view, final ConstraintLayout constraintLayout) {
        super(view, constraintLayout);
    }

    

    /**
     * Marks every binding dirty and schedules a pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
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
