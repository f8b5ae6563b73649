/*
 * Pairs the curve used to map scale values with its own AnimationConfig, created fresh for each
 * controller.
 */
package app.animation;

import Q4.ContentsTextCallback;

public final class RectAnimationController {
	public final ContentsTextCallback curve;
	public final AnimationConfig config;

	public RectAnimationController(ContentsTextCallback contentsTextCallback) {
		super();
		this.curve = contentsTextCallback;
		this.config = new AnimationConfig();
	}
}
