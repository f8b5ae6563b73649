package app.ui.animation;

public interface PressCircleListener {
    /**
     * Listeners receive the new visibility as a single boolean.
     */
    void onVisibilityChanged(boolean visible);
}
