/*
 * Concrete binding for the main screen layout, with no bound expressions. Its views come from a
 * static id-to-slot map; mapViews builds the slot array that a caller unpacks into the
 * constructor. The dirty-flag methods only track whether a pass is pending, and executeBindings
 * just clears the flags because nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.libcalendar.common.sesl.view.CalendarNestedScrollView;
import com.samsung.android.libcalendar.common.sesl.view.CustomFloatingToolbarLayout;
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerRelativeLayout;

final public class CalendarMainImplBinding extends CalendarMainBinding {

    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Seven ids fill slots 1 to 7; slot 0 has no entry in this map.
        sViewIdMap.put(2131363666, 1);
        sViewIdMap.put(2131363351, 2);
        sViewIdMap.put(2131363664, 3);
        sViewIdMap.put(2131363663, 4);
        sViewIdMap.put(2131363662, 5);
        sViewIdMap.put(2131364028, 6);
        sViewIdMap.put(2131363667, 7);
    }

    /**
     * Maps the views under a root of this layout to their slots (ViewDataBinding.mapBindings is
     * protected, DataBinderMapperImpl calls this).
     */
    public static Object[] mapViews(final View root, final int count) {
        // count sets the array length; any slot whose view is not found under root stays null.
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
		synchronized (this) {
			// Nothing is bound, so a pass only clears the bits, after which hasPendingBindings
			// reports false.
			this.dirtyFlags = 0L;
		}
	}

    /**
     * Unlike the add-category binding, this constructor sets no dirty bit and requests no rebind,
     * so dirtyFlags stays 0 until invalidateAll is called.
     */
    public CalendarMainImplBinding(final View view, final CoordinatorLayout coordinatorLayout, final RecyclerView recyclerView, final RoundedCornerRelativeLayout roundedCornerRelativeLayout, final LinearLayout linearLayout, final CalendarNestedScrollView calendarNestedScrollView, final Toolbar toolbar, final CustomFloatingToolbarLayout customFloatingToolbarLayout) {
        super(view, coordinatorLayout, recyclerView, roundedCornerRelativeLayout, linearLayout, calendarNestedScrollView, toolbar, customFloatingToolbarLayout);
    }

    /**
     * Marks every binding dirty and schedules a pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only bit this class uses.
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
