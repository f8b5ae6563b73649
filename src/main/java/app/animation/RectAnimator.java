/*
 * Builds a GoogleMapStrategy over its own RectF with a maximum of 361, and subscribes a
 * RectFDispatcher bound to this animator.
 */
package app.animation;

import android.graphics.RectF;

import kotlin.jvm.functions.Function1;
public final class RectAnimator {
	public final GoogleMapStrategy animator;
	public Function1 updateListener;
	/**
	 * Declared before the initializer block, so rect already exists when the block passes it to
	 * the strategy.
	 */
	public final RectF rect = new RectF();
	{
		this.updateListener = new EmptyRectFListener();
		GoogleMapStrategy googleMapStrategy = new GoogleMapStrategy(this.rect);
		googleMapStrategy.setMaxValue(361f);
		googleMapStrategy.updateListeners.add(new RectFDispatcher(this));
		this.animator = googleMapStrategy;
	}
}
