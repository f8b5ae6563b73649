/*
 * Switches two labels inside a ConstraintLayout between a side-by-side row and a stacked
 * arrangement. The choice depends on whether the container's new width fits both measured label
 * widths plus the spacing. On each width change it rebuilds the constraints from a clone of the
 * container and applies them back.
 */
package app.keyguard;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public final class LabelLayoutListener implements View.OnLayoutChangeListener
{
	public final int spacing;
	public final AppCompatTextView firstLabel;
	public final AppCompatTextView secondLabel;
	public final ConstraintLayout container;

	public LabelLayoutListener(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, int n)
	{
		this.container = constraintLayout;
		this.firstLabel = appCompatTextView;
		this.secondLabel = appCompatTextView2;
		this.spacing = n;
	}

	/**
	 * Parameters are the new left, top, right and bottom, then the old ones. n4 is reused below to
	 * hold the margin.
	 */
	@Override
	public final void onLayoutChange(View view, int n, int n2, int n3, int n4, int n5, int n6, int n7, int n8)
	{
		// only react when the width changed
		if (n3 - n == n7 - n5) {
			return;
		}

		ConstraintSet constraintSet = new ConstraintSet();
		constraintSet.clone(this.container);
		// stack the labels vertically when they do not fit side by side
		if (n3 - n <= this.spacing + this.firstLabel.getMeasuredWidth() + this.secondLabel.getMeasuredWidth()) {
			n4 = 0;
			// Sides are 3 top, 4 bottom, 6 start and 7 end. The first label's top goes under the
			// second label, whose end pins to the container's end with no margin.
			constraintSet.connect(this.firstLabel.getId(), 3, this.secondLabel.getId(), 4);
			constraintSet.connect(this.secondLabel.getId(), 7, this.container.getId(), 7);
		}
		else {
			n4 = this.spacing;
			// The first label's top pins to the container's top, and the second label's end meets
			// the first label's start with the spacing as margin.
			constraintSet.connect(this.firstLabel.getId(), 3, this.container.getId(), 3);
			constraintSet.connect(this.secondLabel.getId(), 7, this.firstLabel.getId(), 6);
		}
		constraintSet.setMargin(this.secondLabel.getId(), 7, n4);
		constraintSet.applyTo(this.container);
	}
}
