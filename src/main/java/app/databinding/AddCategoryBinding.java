/*
 * Holds typed references to the views of the add-category screen, plus the view model that click
 * handling reads. The abstract class only stores what its constructor receives. A subclass maps
 * the views from a root and passes them in, and it keeps the dirty-flag and click logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.samsung.android.app.reminder.ui.common.view.RoundedConstraintLayout;
import com.samsung.android.app.reminder.ui.common.view.RoundedNestedScrollView;
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryViewModel;

public abstract class AddCategoryBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final ImageView backIcon;
    public final TextInputLayout nameLayout;
    public final RelativeLayout progressLayout;
    public final ImageView saveIcon;
    public final RecyclerView iconList;
    public final AppCompatEditText nameInput;
    public final ImageView clearIcon;
    public final RecyclerView categoryList;
    public final RoundedConstraintLayout contentLayout;
    public final TextView titleText;
    public final RoundedNestedScrollView scrollView;

	/**
	 * Parameter order does not follow field order: the scroll view comes third, the content layout
	 * fifth and the name layout last, so callers must pass views in exactly this sequence.
	 */
	public AddCategoryBinding(View rootView, final LinearLayout linearLayout, final ImageView imageView, final RoundedNestedScrollView roundedNestedScrollView, final TextView textView, final RoundedConstraintLayout roundedConstraintLayout, final RecyclerView recyclerView, final ImageView imageView2, final RecyclerView recyclerView2, final AppCompatEditText appCompatEditText, final ImageView imageView3, final RelativeLayout relativeLayout, final TextInputLayout textInputLayout) {
		// No DataBindingComponent and zero observable local fields, so the base class registers no
		// change listeners for this binding.
		super((Object) null, rootView, 0);
		this.rootLayout = linearLayout;
        this.backIcon = imageView;
		this.scrollView = roundedNestedScrollView;
		this.titleText = textView;
		this.contentLayout = roundedConstraintLayout;
		this.categoryList = recyclerView;
		this.clearIcon = imageView2;
        this.iconList = recyclerView2;
        this.nameInput = appCompatEditText;
        this.saveIcon = imageView3;
        this.progressLayout = relativeLayout;
		this.nameLayout = textInputLayout;
    }

    /**
     * Stays null until it is set from outside; the click handler checks for null and then skips
     * its update.
     */
    public AddCategoryViewModel viewModel;
    
}
