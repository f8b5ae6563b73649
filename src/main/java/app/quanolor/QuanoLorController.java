package app.quanolor;

import android.content.Context;

/**
 * Controller of the guiding-light effect drawn around a view: it owns the overlay the light is drawn
 * in and the pulse that moves the light while it is shown. ShowEffectTask prepares the overlay and
 * starts the pulse when the effect is shown; ShowAnimationRunner releases the overlay and stops the
 * pulse once a NOW_BAR_SHORTCUT show has finished.
 */
public final class QuanoLorController {

    /** The layer the light is drawn in: prepared before a show, released when no longer needed. */
    public interface Overlay {
        void prepare();

        void release();
    }

    /** The light movement (pulse) that runs while the effect is shown. */
    public interface Pulse {
        void start();

        void stop();
    }

    public final Context context;
    public final Overlay overlay;
    public final Pulse pulse;
    /** Set once a show animation has been started. */
    public boolean shown;

    public QuanoLorController(Context context, Overlay overlay, Pulse pulse) {
        this.context = context;
        this.overlay = overlay;
        this.pulse = pulse;
    }
}
