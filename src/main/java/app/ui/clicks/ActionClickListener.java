package app.ui.clicks;

import android.view.View;

/**
 * Forwards a view click to the host given at construction.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final ActionClickHost listener;

    /**
     * The host is the binding whose handleClick runs on each click.
     */
    public ActionClickListener(ActionClickHost bindingHost) {
        this.listener = bindingHost;
    }

    @Override
    public final void onClick(View view) {
        this.listener.handleClick();
    }
}
