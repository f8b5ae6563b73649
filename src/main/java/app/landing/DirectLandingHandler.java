package app.landing;

import android.content.Intent;

/**
 * Landing of RunType.RUN_DIRECT: the caller starts the intent itself (PopupForegroundService adds
 * the task flag it needs), so the intent is left as built.
 */
public final class DirectLandingHandler extends LandingRunHandler {

    @Override
    public void onIntentReceived(Intent intent) {
        // Nothing to add: the direct caller sets the launch flags for its own context.
    }
}
