/*
 * Maps seven layout resource ids to the binding objects built for their inflated root views, as a
 * data binding mapper. getLayoutId turns a root tag string into a layout id, sLayoutIdCache turns
 * that id into a small local constant, and getDataBinder switches on the constant. For each case
 * it checks that the root view's tag names the expected layout, then builds and returns the
 * matching binding; most cases also attach the binding to the view and invalidate it. The tag
 * strings, both id tables and the switch must agree: an id missing from the cache gives null,
 * while a known id with a wrong tag throws.
 */
package com.samsung.android.app.reminder.ui;

import app.databinding.AddCategoryImplBinding;
import app.databinding.ColorItemBinding;
import app.databinding.ConstraintItemBinding;
import app.databinding.CalendarMainImplBinding;
import app.databinding.IconItemBinding;
import app.databinding.RepeatListItemImplBinding;
import app.databinding.TimePickerDialogImplBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.picker.widget.SeslNumberPicker;
import androidx.picker.widget.SeslTimePicker;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.ui.common.view.CategoryListRecyclerView;
import com.samsung.android.app.reminder.ui.common.view.RoundedConstraintLayout;
import com.samsung.android.libcalendar.common.sesl.view.CalendarNestedScrollView;
import com.samsung.android.libcalendar.common.sesl.view.CustomFloatingToolbarLayout;
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerFrameLayout;
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerRelativeLayout;
import com.samsung.android.libcalendar.picker.repeat.view.viewholder.RepeatListViewHolderLinearLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * These constants are both the values stored in sLayoutIdCache and the switch labels in
     * getDataBinder. They start at 1 because a missing key in the cache reads as 0.
     */
    private static final int LAYOUT_CATEGORYCOLORITEM = 1;
    private static final int LAYOUT_CATEGORYFRAG = 2;
    private static final int LAYOUT_CATEGORYICONITEM = 3;
    private static final int LAYOUT_CUSTOMPRENOTIFYITEMVIEWHOLDER = 4;
    private static final int LAYOUT_FRAGMENTADDCATEGORY = 5;
    private static final int LAYOUT_PRENOTIFYITEMLISTSINGLECHOICE = 6;
    private static final int LAYOUT_PREREMINDERACTIVITY = 7;
    /**
     * Filled once in the static block with seven layout-id-to-constant pairs and read by
     * getDataBinder.
     */
    public static final SparseIntArray sLayoutIdCache;

    static {
        (sLayoutIdCache = new SparseIntArray(7)).put(2131558694, 1);
        // Each layout id here must equal the id that getLayoutId returns for the matching tag, so
        // the two tables have to change together.
        DataBinderMapperImpl.sLayoutIdCache.put(2131558695, 2);
        DataBinderMapperImpl.sLayoutIdCache.put(2131558698, 3);
        DataBinderMapperImpl.sLayoutIdCache.put(2131558805, 4);
        DataBinderMapperImpl.sLayoutIdCache.put(2131558841, 5);
        DataBinderMapperImpl.sLayoutIdCache.put(2131559371, 6);
        DataBinderMapperImpl.sLayoutIdCache.put(2131559372, 7);
    }

    /**
     * Returns two new mapper instances as dependencies alongside this one, in a list created with
     * capacity 2.
     */
    @Override
    public final List collectDependencies() {
        final ArrayList list = new ArrayList(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.samsung.android.sdk.scs.ai.DataBinderMapperImpl());
        return list;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so a layout this mapper does not know
        // gives null before the tag is looked at. Such views therefore never reach the tag
        // exceptions below.
        final int value = DataBinderMapperImpl.sLayoutIdCache.get(layoutId);
        if (value <= 0) {
            return null;
        }
        final Object tag = view.getTag();
        // The root tag names the layout that was inflated. A view from a known layout that has
        // lost its tag is an error, not an unknown layout.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The cache holds only the values 1 to 7, so default is reached only if a new value is
        // added without its own case.
        switch (value) {
            default: {
                return null;
            }
            case LAYOUT_PREREMINDERACTIVITY: {
                // The tag is checked before any view is cast, so a mismatched root throws
                // IllegalArgumentException with the tag received, not a ClassCastException.
                if (!"layout/pre_reminder_activity_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for pre_reminder_activity is invalid. Received: " + tag);
                }
                // The returned array has 8 slots read by fixed index. Each cast must match the
                // view type at that slot, or a ClassCastException is thrown.
                final Object[] bindings = CalendarMainImplBinding.mapViews(view, 8);
                final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
                final RoundedCornerFrameLayout frameLayout = (RoundedCornerFrameLayout) bindings[2];
                final RecyclerView recyclerView = (RecyclerView) bindings[5];
                final RoundedCornerRelativeLayout relativeLayout = (RoundedCornerRelativeLayout) bindings[4];
                final LinearLayout linearLayout = (LinearLayout) bindings[3];
                final CalendarNestedScrollView nestedScrollView = (CalendarNestedScrollView) bindings[1];
                final Toolbar toolbar = (Toolbar) bindings[7];
                final CustomFloatingToolbarLayout floatingToolbarLayout = (CustomFloatingToolbarLayout) bindings[6];
                final CalendarMainImplBinding calendarMainImplBinding = new CalendarMainImplBinding(view, coordinatorLayout, recyclerView, relativeLayout, linearLayout, nestedScrollView, toolbar, floatingToolbarLayout);
                // The dirty mask starts as -1, meaning every bit is set. It is narrowed to 1 only
                // after the binding is stored on the root view under key 2131362420, and the write
                // to 1 is made while holding the binding's own monitor. invalidateAll comes last.
                calendarMainImplBinding.dirtyFlags = -1L;
                // The plain tag of the view in slot 0 is cleared once the binding exists.
                calendarMainImplBinding.coordinatorLayout.setTag(null);
                view.setTag(2131362420, calendarMainImplBinding);
                synchronized (calendarMainImplBinding) {
                    calendarMainImplBinding.dirtyFlags = 1L;
                }
                calendarMainImplBinding.invalidateAll();
                return calendarMainImplBinding;
            }
            case LAYOUT_PRENOTIFYITEMLISTSINGLECHOICE: {
                if (!"layout/pre_notify_item_list_single_choice_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for pre_notify_item_list_single_choice is invalid. Received: " + tag);
                }
                // Same steps as the case above, with 5 slots; slot 0 is cast to LinearLayout only
                // to clear its tag.
                final Object[] bindings = RepeatListItemImplBinding.mapViews(view, 5);
                final RepeatListViewHolderLinearLayout listItemLayout = (RepeatListViewHolderLinearLayout) bindings[1];
                final View itemView = (View) bindings[4];
                final TextView textView = (TextView) bindings[3];
                final RadioButton radioButton = (RadioButton) bindings[2];
                final RepeatListItemImplBinding repeatListItemImplBinding = new RepeatListItemImplBinding(view, listItemLayout, itemView, textView, radioButton);
                repeatListItemImplBinding.dirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                view.setTag(2131362420, repeatListItemImplBinding);
                synchronized (repeatListItemImplBinding) {
                    repeatListItemImplBinding.dirtyFlags = 1L;
                }
                repeatListItemImplBinding.invalidateAll();
                return repeatListItemImplBinding;
            }
            case LAYOUT_FRAGMENTADDCATEGORY: {
                // Here the tag test is reversed, and the binding is built directly from the root
                // view. A wrong tag still ends in the same IllegalArgumentException.
                if ("layout/fragment_add_category_0".equals(tag)) {
                    return new AddCategoryImplBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_category is invalid. Received: " + tag);
            }
            case LAYOUT_CUSTOMPRENOTIFYITEMVIEWHOLDER: {
                if (!"layout/custom_pre_notify_item_view_holder_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for custom_pre_notify_item_view_holder is invalid. Received: " + tag);
                }
                // Ten slots are read. Slot 0 is passed to the constructor as the item layout, and
                // the binding's root tag is cleared afterwards.
                final Object[] bindings = TimePickerDialogImplBinding.mapViews(view, 10);
                final RoundedConstraintLayout itemLayout = (RoundedConstraintLayout) bindings[0];
                final View itemView = (View) bindings[7];
                final SeslTimePicker timePicker = (SeslTimePicker) bindings[9];
                final LinearLayout firstLinearLayout = (LinearLayout) bindings[4];
                final LinearLayout secondLinearLayout = (LinearLayout) bindings[8];
                final TextView firstTextView = (TextView) bindings[3];
                final TextView secondTextView = (TextView) bindings[2];
                final RadioButton radioButton = (RadioButton) bindings[1];
                final SeslNumberPicker firstNumberPicker = (SeslNumberPicker) bindings[5];
                final SeslNumberPicker secondNumberPicker = (SeslNumberPicker) bindings[6];
                final TimePickerDialogImplBinding timePickerDialogImplBinding = new TimePickerDialogImplBinding(view, itemLayout, itemView, timePicker, firstLinearLayout, secondLinearLayout, firstTextView, secondTextView, radioButton, firstNumberPicker, secondNumberPicker);
                timePickerDialogImplBinding.dirtyFlags = -1L;
                timePickerDialogImplBinding.root.setTag(null);
                view.setTag(2131362420, timePickerDialogImplBinding);
                synchronized (timePickerDialogImplBinding) {
                    timePickerDialogImplBinding.dirtyFlags = 1L;
                }
                timePickerDialogImplBinding.invalidateAll();
                return timePickerDialogImplBinding;
            }
            case LAYOUT_CATEGORYICONITEM: {
                if ("layout/category_icon_item_0".equals(tag)) {
                    return new IconItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for category_icon_item is invalid. Received: " + tag);
            }
            case LAYOUT_CATEGORYFRAG: {
                if (!"layout/category_frag_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for category_frag is invalid. Received: " + tag);
                }
                // Two slots are read. Unlike the other cases, the pending dirty mask set under the
                // lock is 4, not 1.
                Object[] bindings = ConstraintItemBinding.mapViews(view, 2);
                final CategoryListRecyclerView recyclerView = (CategoryListRecyclerView) bindings[1];
                final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                final ConstraintItemBinding constraintItemBinding = new ConstraintItemBinding(view, constraintLayout);
                constraintItemBinding.dirtyFlags = -1L;
                constraintItemBinding.rootLayout.setTag(null);
                view.setTag(2131362420, constraintItemBinding);
                synchronized (constraintItemBinding) {
                    constraintItemBinding.dirtyFlags = 4L;
                }
                constraintItemBinding.invalidateAll();
                return constraintItemBinding;
            }
            case LAYOUT_CATEGORYCOLORITEM: {
                // A mismatched tag throws; a matching one gets a binding built only from the root
                // view.
                if (!"layout/category_color_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for category_color_item is invalid. Received: " + tag);
                }
                return new ColorItemBinding(view);
            }
        }
    }

    /**
     * None of this module's layouts is a merge layout, so a set of root views is never ours.
     */
    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views, final int layoutId) {
        return null;
    }

    /**
     * Resolves a root tag ("layout/<name>_0") to the layout id it was inflated from; 0 when the
     * layout is not one of this module's.
     */
    @Override
    public final int getLayoutId(final String tag) {
        // Returns early on null, because a switch on a null String would throw
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/category_frag_0" gives 2131558695, which sLayoutIdCache maps to 2
        // (LAYOUT_CATEGORYFRAG), so getDataBinder takes the category_frag case. Any other tag,
        // including one with a different suffix, gives 0.
        switch (tag) {
            case "layout/category_color_item_0": return 2131558694;
            case "layout/category_frag_0": return 2131558695;
            case "layout/category_icon_item_0": return 2131558698;
            case "layout/custom_pre_notify_item_view_holder_0": return 2131558805;
            case "layout/fragment_add_category_0": return 2131558841;
            case "layout/pre_notify_item_list_single_choice_0": return 2131559371;
            case "layout/pre_reminder_activity_0": return 2131559372;
            default: return 0;
        }
    }

    /**
     * The layouts declare no variables, so only BR._all (0) has a name.
     */
    @Override
    public final String convertBrIdToString(final int brId) {
        // Any other id gives null.
        return brId == 0 ? "_all" : null;
    }
}
