package alarm.subscreen;

import app.ui.animation.DismissListener;

/**
 * The owner is the BaseSubScreenFragment whose secondary button the dismiss gesture runs.
 */
public final class FragmentResultHandler implements DismissListener {
    public final Object owner;

    public FragmentResultHandler(Object delegate) {
        owner = delegate;
    }

    @Override
    public void onDismiss() {
        ((BaseSubScreenFragment) owner).onSecondaryButtonAction();
    }
}
