/*
 * Exposes a RectF's top edge as an animatable property scaled by 100, and reports every write back
 * to the owning strategy.
 */
package app.animation;

import Q0.AdapterObserver;

import android.graphics.RectF;

public final class TopProperty extends AdapterObserver {
	public final GoogleMapStrategy owner;

	public TopProperty(GoogleMapStrategy animation, GoogleMapStrategy owner) {
		super();
		this.owner = owner;
	}

	@Override
	public float getValue(Object object) {
		return ((RectF) object).top * 100.0f;
	}

	@Override
	public void setValue(Object object, float value) {
		RectF rectF = (RectF) object;
		// Reverses getValue's scaling, so a top of 0.1 reads as 10 and writing 10 stores 0.1.
		rectF.top = value / 100;
		GoogleMapStrategy.updateRect(this.owner, rectF);
	}
}
