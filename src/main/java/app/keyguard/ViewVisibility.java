/*
 * Helpers that change a view's visibility only when the new value differs from the current one,
 * and do nothing for a null view.
 */
package app.keyguard;

import android.view.View;

public abstract class ViewVisibility
{
	/**
	 * Holds 0, the value of View.VISIBLE; the 8 used below is View.GONE.
	 */
	public static final int VISIBLE;
	static
	{
		int n = 0;
		VISIBLE = n;
	}

	public static void setVisibilityIfChanged(View view, int visibility)
	{
		if (view != null && visibility != view.getVisibility()) 
			view.setVisibility(visibility);
	}

	/** Same as setVisibleOrGone: visible, or gone when not. */
	public static void setVisible(View view, boolean visible)
	{
		setVisibleOrGone(view, visible);
	}

	public static void setVisibleOrGone(View view, boolean z)
	{
		int i = 0;
		if (view != null) {
			int curVisibility = view.getVisibility();
			if (z) {
				i = VISIBLE;
			} 
			else {
				i = 8;
			}

			// Skips setVisibility when the view already has the requested state.
			if (i != curVisibility) {
				view.setVisibility(i);
			}
		}
	}
}
