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

    @Override
	public final boolean d() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

    @Override
	public final void b() {
		// Nothing is bound, so a pass only clears the pending flags.
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}

    public ConstraintItemBinding(final View view, final ConstraintLayout constraintLayout) {
        super(view, constraintLayout);
    }

    
}
