/*
 * Holds settings for one rectangle animation: a fixed 150 ms duration, a linear interpolator, and
 * an animator slot.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

public final class AnimationConfig {
	public final long durationMillis;
	public final TimeInterpolator interpolator;
	/**
	 * Starts null and is the only mutable field; callers assign it later.
	 */
	public ValueAnimator animator;
	{
		this.durationMillis = 150l;
		this.interpolator = new LinearInterpolator();
	}
}
