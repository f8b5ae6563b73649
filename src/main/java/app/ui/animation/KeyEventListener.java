package app.ui.animation;

/**
 * Marks the owner that a dismiss circle hands its arrow-key focus moves to; the circle reads the
 * owner's focus targets itself, so the listener needs no method.
 */
public interface KeyEventListener {
}
