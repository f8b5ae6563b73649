package app.ui.clicks;

import android.view.View;

import androidx.databinding.z_2;

/**
 * Forwards a view click to the host given at construction.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final z_2 listener;

    /**
     * The host is stored as a z_2 and cast back on each click, so it must be both types.
     */
    public ActionClickListener(BindingHost bindingHost) {
        this.listener = (z_2)bindingHost;
    }

    @Override
    public final void onClick(View view) {
        ((BindingHost) this.listener).onClicked();
    }
}
