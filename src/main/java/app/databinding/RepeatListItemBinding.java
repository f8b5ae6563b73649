/*
 * Keeps typed references to one row of a repeat-choice list: the row layout, a divider, the title
 * text and a radio button. A subclass passes these in, and inflate builds the row from its layout
 * through the data binding mapper.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.libcalendar.picker.repeat.view.viewholder.RepeatListViewHolderLinearLayout;

public abstract class RepeatListItemBinding extends ViewDataBinding {
    public final View divider;
    public final RadioButton radioButton;
    public final RepeatListViewHolderLinearLayout repeatItemLayout;
    public final TextView titleText;

	/**
	 * Order is row layout, divider, title, radio button; a subclass must keep it.
	 */
	public RepeatListItemBinding(final View view, final RepeatListViewHolderLinearLayout repeatListViewHolderLinearLayout, final View view2, final TextView textView, final RadioButton radioButton) {
		super((Object) null, view, 0);
		this.repeatItemLayout = repeatListViewHolderLinearLayout;
		this.divider = view2;
		this.titleText = textView;
		this.radioButton = radioButton;
	}

    public static final int DEFAULT_INDEX = 0;

    /** Inflates pre_notify_item_list_single_choice and binds it through the app's DataBinderMapperImpl, as generated bindings do. */
    public static RepeatListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed through, so with true the row is added to parent; the mapper's
        // result is cast to this type.
        return ViewDataBinding.inflateInternal(inflater, com.samsung.android.app.reminder.R.layout.pre_notify_item_list_single_choice, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    
}
