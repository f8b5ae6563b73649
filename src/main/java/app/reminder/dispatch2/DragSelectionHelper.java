/*
 * Adapts one stored target to two callback roles. The single-letter host methods, getContext and
 * getHeight cast it to NestedScrollView and forward to the view. The selection methods cast it to
 * ListFragment and drive its multi-select state. Only the role that matches the target works; a
 * method of the other role throws ClassCastException. Drag selection flows from setItemSelected
 * and onDragSelectionEnded into the two item-marking methods, which act only while multi-select is
 * active.
 */
package app.reminder.dispatch2;

import android.content.Context;
import android.view.ViewGroupOverlay;

import androidx.core.widget.SeslGoToTopControllerFactory;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.samsung.android.app.reminder.base.utils.CollectionUtils;
import com.samsung.android.app.reminder.model.type.ListItem;
import com.samsung.android.app.reminder.ui.list.ListFragment;
import com.samsung.android.app.reminder.ui.list.MultiSelectionHelper;

import app.log2.AppLogger;
import preset.PresetListListener;

public final class DragSelectionHelper implements SeslGoToTopControllerFactory.Host, PresetListListener {
    /**
     * Cast afresh on every call; it is a NestedScrollView for the host methods and a ListFragment
     * for the selection methods.
     */
    public final Object target;

    public DragSelectionHelper(ReminderComponent reminderComponent, SettingScopeComponent settingScopeComponent) {
        this.target = reminderComponent;
    }

    public DragSelectionHelper(Object obj) {
        this.target = obj;
    }

    @Override
    public final int a() {
        return ((NestedScrollView) this.target).getWidth();
    }

    /**
     * b posts the runnable to run after delayMillis on the view's queue. c removes pending posts
     * of that same runnable instance, so a caller must keep the instance to cancel it.
     */
    @Override
    public final void b(Runnable runnable, long delayMillis) {
        ((NestedScrollView) this.target).postDelayed(runnable, delayMillis);
    }

    @Override
    public final void c(Runnable runnable) {
        ((NestedScrollView) this.target).removeCallbacks(runnable);
    }

    @Override
    public final void d() {
        // The scroll-to-top task is posted to the view's queue instead of being run at once.
        o(() -> ((NestedScrollView) this.target).smoothScrollTo(0, 0));
    }

    /**
     * Always reports false, without reading the target.
     */
    @Override
    public final boolean e() {
        return false;
    }

    /**
     * Plays sound effect 0, the click constant in SoundEffectConstants.
     */
    @Override
    public final void f() {
        ((NestedScrollView) this.target).playSoundEffect(0);
    }

    @Override
    public final int g() {
        return ((NestedScrollView) this.target).getPaddingRight();
    }

    @Override
    public final Context getContext() {
        return ((NestedScrollView) this.target).getContext();
    }

    @Override
    public final int getHeight() {
        return ((NestedScrollView) this.target).getHeight();
    }

    /**
     * True while the view can still scroll up, that is, it is not at its top; s() checks the
     * downward direction.
     */
    @Override
    public final boolean h() {
        return ((NestedScrollView) this.target).canScrollVertically(-1);
    }

    public final void clearSelection() {
        ((ListFragment) this.target).clearMultiSelect();
    }

    @Override
    public final int j() {
        return ((NestedScrollView) this.target).getPaddingLeft();
    }

    public final boolean isMultiSelectionMode() {
        return ((ListFragment) this.target).multiSelectHelper.active;
    }

    /**
     * Fills the caller's array with the view's x and y in its window, so the array needs at least
     * two elements.
     */
    @Override
    public final void l(int[] iArr) {
        ((NestedScrollView) this.target).getLocationInWindow(iArr);
    }

    @Override
    public final int m() {
        return ((NestedScrollView) this.target).getScrollY();
    }

    public final void startSelection() {
        ((ListFragment) this.target).startMultiSelection(null);
    }

    /**
     * Posts the runnable to run when the view's queue reaches it; d() relies on this.
     */
    @Override
    public final void o(Runnable runnable) {
        ((NestedScrollView) this.target).post(runnable);
    }

    /**
     * Makes the top edge glow absorb a velocity of 10000, as a fling hitting the top would, then
     * invalidates so the glow gets drawn.
     */
    @Override
    public final void p() {
        NestedScrollView nestedScrollView = (NestedScrollView) this.target;
        nestedScrollView.mEdgeGlowTop.onAbsorb(10000);
        nestedScrollView.invalidate();
    }

    @Override
    public final ViewGroupOverlay q() {
        return ((NestedScrollView) this.target).getOverlay();
    }

    /**
     * Marks position i while dragging. Outside multi-select it only logs. Rows with no view
     * holder, or whose item is already selected, are skipped, so each row is animated into the
     * selection once. Unlike selectItem, it forwards z instead of true and has no separate
     * null-item check.
     */
    public final void onHandleItemDragSelected(int i, boolean z) {
        ListFragment listFragment = (ListFragment) this.target;
        MultiSelectionHelper multiSelectionHelper = listFragment.multiSelectHelper;
        if (!multiSelectionHelper.active) {
            AppLogger.logInfo("ListFragment", "not in multiSelection to onHandleItemDragSelected");
            return;
        }
        ViewHolder findViewHolderForAdapterPosition = listFragment.recyclerView.findViewHolderForAdapterPosition(i);
        ListItem listItem = (ListItem) CollectionUtils.getOrNull(i, listFragment.getAdapter().items);
        if (findViewHolderForAdapterPosition == null || multiSelectionHelper.isSelected(listItem)) {
            return;
        }
        listFragment.onItemAnimated(listItem, findViewHolderForAdapterPosition, z);
    }

    @Override
    public final boolean s() {
        return ((NestedScrollView) this.target).canScrollVertically(1);
    }

    /**
     * Applies the same gates as the drag path, adds a null-item check, and always animates with
     * true; outside multi-select the body is skipped.
     */
    public final void selectItem(int i) {
        ListFragment listFragment = (ListFragment) this.target;
        MultiSelectionHelper multiSelectionHelper = listFragment.multiSelectHelper;
        if (multiSelectionHelper.active) {
            ViewHolder findViewHolderForAdapterPosition = listFragment.recyclerView.findViewHolderForAdapterPosition(i);
            ListItem listItem = (ListItem) CollectionUtils.getOrNull(i, listFragment.getAdapter().items);
            if (findViewHolderForAdapterPosition == null || listItem == null || multiSelectionHelper.isSelected(listItem)) {
                return;
            }
            listFragment.onItemAnimated(listItem, findViewHolderForAdapterPosition, true);
        }
    }

    /**
     * Does nothing when listHost is null. The has-selection flag is read before onItemCountChanged
     * runs and is then sent to setMenuState with true. For example, three selected uuids give
     * setMenuState(true, true), and none give setMenuState(false, true).
     */
    public final void onSelectionCountChanged(int i) {
        ListFragment listFragment = (ListFragment) this.target;
        if (listFragment.listHost != null) {
            boolean z = listFragment.multiSelectHelper.selectedUuids.size() > 0;
            listFragment.onItemCountChanged(i);
            listFragment.listHost.setMenuState(z, true);
        }
    }

    /** A row the drag passed over: marked as the drag path marks it. */
    @Override
    public final void setItemSelected(int i, boolean z) {
        onHandleItemDragSelected(i, z);
    }

    /** The drag ended on this position (-1 when nothing was selected). */
    @Override
    public final void onDragSelectionEnded(int i) {
        selectItem(i);
    }
}
