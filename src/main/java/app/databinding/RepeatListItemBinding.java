package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.libcalendar.picker.repeat.view.viewholder.RepeatListViewHolderLinearLayout;

/**
 * Base binding for a repeat list row: the layout, divider, title and radio button.
 */
public abstract class RepeatListItemBinding extends ViewDataBinding {
    public final View divider;
    public final RadioButton radioButton;
    public final RepeatListViewHolderLinearLayout repeatItemLayout;
    public final TextView titleText;

	public RepeatListItemBinding(final View view, final RepeatListViewHolderLinearLayout repeatListViewHolderLinearLayout, final View view2, final TextView textView, final RadioButton radioButton) {
		super((Object) null, view, 0);
		this.repeatItemLayout = repeatListViewHolderLinearLayout;
		this.divider = view2;
		this.titleText = textView;
		this.radioButton = radioButton;
	}

    public static final int DEFAULT_INDEX = 0;
    
}
