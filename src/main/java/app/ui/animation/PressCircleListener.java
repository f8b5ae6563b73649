package app.ui.animation;

public interface PressCircleListener {
    /**
     * Listeners receive whether the circle is now pressed.
     */
    void onPressChanged(boolean pressed);
}
