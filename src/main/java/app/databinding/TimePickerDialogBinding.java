/*
 * Holds typed references to a time-picking layout: a time picker, hour and minute number pickers,
 * start and end rows with their labels, a radio button and a rounded root container. Subclasses
 * pass the views in, and inflate builds them from the layout through the data binding mapper.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.picker.widget.SeslNumberPicker;
import androidx.picker.widget.SeslTimePicker;

import com.samsung.android.app.reminder.ui.common.view.RoundedConstraintLayout;

public abstract class TimePickerDialogBinding extends ViewDataBinding {
    public final LinearLayout endTimeLayout;
    public final TextView endTimeText;
    public final RoundedConstraintLayout root;
    public final RadioButton singleRadioButton;
    public final TextView startLabel;
    public final LinearLayout startTimeLayout;
    public final View view18;
    public final SeslNumberPicker hourPicker;
    public final SeslNumberPicker minutePicker;
    public final SeslTimePicker timePicker;

    /**
     * The view2 argument lands in view18, and hoursPicker and minutesPicker go to hourPicker and
     * minutePicker; argument order, not names, decides which field gets which view.
     */
    public TimePickerDialogBinding(final View view, final RoundedConstraintLayout root, final View view2, final SeslTimePicker timePicker, final LinearLayout startTimeLayout, final LinearLayout endTimeLayout, final TextView startLabel, final TextView endTimeText, final RadioButton singleRadioButton, final SeslNumberPicker hoursPicker, final SeslNumberPicker minutesPicker) {
        super((Object) null, view, 0);
        this.root = root;
        this.view18 = view2;
        this.timePicker = timePicker;
        this.startTimeLayout = startTimeLayout;
        this.endTimeLayout = endTimeLayout;
        this.startLabel = startLabel;
        this.endTimeText = endTimeText;
        this.singleRadioButton = singleRadioButton;
        this.hourPicker = hoursPicker;
        this.minutePicker = minutesPicker;
    }

    public static final int DEFAULT_INDEX = 0;

    /** Inflates custom_pre_notify_item_view_holder and binds it through the app's DataBinderMapperImpl, as generated bindings do. */
    public static TimePickerDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The mapper's binding is cast to this type, so for this layout it must be a
        // TimePickerDialogBinding or a ClassCastException follows.
        return ViewDataBinding.inflateInternal(inflater, com.samsung.android.app.reminder.R.layout.custom_pre_notify_item_view_holder, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    
}
