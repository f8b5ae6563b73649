/*
 * Function that maps a scale to a curve result for the stored context and hands both to an
 * ElevationUpdater.
 */
package app.animation;

import android.content.Context;

import androidx.core.view.y_2;

import app.scroll.ElevationUpdater;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
public final class ScaleUpdateAction implements Function1 {
	public final RectAnimationController controller;
	public final Context context;
	public final ElevationUpdater updateCallback;

	public ScaleUpdateAction(RectAnimationController rectAnimationController, Context context, ElevationUpdater elevationUpdater) {
		super();
		this.controller = rectAnimationController;
		this.context = context;
		this.updateCallback = elevationUpdater;
	}

	public final Object invoke(Object object) {
		Float scaleValue = (Float) object;
		// Unboxing throws NullPointerException on null input; the callback still receives the
		// original boxed Float, alongside the curve result.
		float scale = scaleValue;
		RectAnimationController controller = this.controller;
		y_2 result = controller.curve.evaluate(this.context, scale);
		this.updateCallback.invoke(scaleValue, result);
		// Returns Unit as Function1 requires, since the real output goes through the callback.
		return Unit.INSTANCE;
	}
}
