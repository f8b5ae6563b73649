/*
 * Exposes a RectF's bottom edge as an animatable property scaled by 100, and reports every write
 * back to the owning strategy.
 */
package app.animation;

import Q0.AdapterObserver;

import android.graphics.RectF;

public final class BottomProperty extends AdapterObserver {
	public final GoogleMapStrategy owner;

	public BottomProperty(GoogleMapStrategy animation, GoogleMapStrategy owner) {
		super();
		this.owner = owner;
	}

	@Override
	public float getValue(Object object) {
		return ((RectF) object).bottom * 100.0f;
	}

	@Override
	public void setValue(Object object, float value) {
		RectF rectF = (RectF) object;
		rectF.bottom = value / 100;
		GoogleMapStrategy.updateRect(this.owner, rectF);
	}
}
