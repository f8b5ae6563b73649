/*
 * RxJava consumer that ignores the emitted item and turns each emission into a click on the stored
 * view, delivered to the stored listener.
 */
package app.keyguard;

import android.view.View;

import io.reactivex.functions.Consumer;

public final class ViewClickAction implements Consumer
{
	public final View.OnClickListener clickListener;
	public final View view;

	public ViewClickAction(View.OnClickListener clickListener, View view)
	{
		this.clickListener = clickListener;
		this.view = view;
	}

	@Override
	public final void accept(Object object)
	{
		clickListener.onClick(view);
	}
}
