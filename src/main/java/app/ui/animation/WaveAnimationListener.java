/*
 * Defines one callback, onAnimationEnd, that implementers supply.
 */
package app.ui.animation;

public interface WaveAnimationListener {
    void onAnimationEnd();
}
