/*
 * Exposes a RectF's left edge as an animatable property scaled by 100, and passes every write on
 * to the owning strategy.
 */
package app.animation;

import Q0.AdapterObserver;

import android.graphics.RectF;

public final class LeftProperty extends AdapterObserver {
	public final GoogleMapStrategy owner;

	public LeftProperty(GoogleMapStrategy animation, GoogleMapStrategy owner) {
		super();
		this.owner = owner;
	}

	@Override
	public float getValue(Object object) {
		return ((RectF) object).left * 100;
	}

	@Override
	public void setValue(Object object, float value) {
		RectF rectF = (RectF) object;
		// The inverse of getValue: a left of 0.4 reads as 40, and writing 40 stores 0.4 before
		// updateRect runs.
		rectF.left = value / 100;
		GoogleMapStrategy.updateRect(this.owner, rectF);
	}
}
