/*
 * Forwards every animation update to GoogleMapStrategy.onAnimationUpdate for the owner, and
 * ignores both the value and the flag passed in.
 */
package app.animation;

import Q0.DialogViewCallbacks;

public final class LeftChangeListener implements DialogViewCallbacks {
	public final GoogleMapStrategy owner;

	public LeftChangeListener(GoogleMapStrategy owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAnimationUpdate(float value, boolean updateRect) {
		GoogleMapStrategy.onAnimationUpdate(this.owner);
	}
}
