package injection;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * Context of a fragment whose component comes from ComponentManager: it wraps the host's context
 * (or the context of the fragment's layout inflater) and hands out a layout inflater bound to this
 * wrapper, so views inflated for the fragment see the wrapper as their context.
 */
public final class NotificationHost extends ContextWrapper {
    public final Fragment fragment;
    private LayoutInflater baseInflater;
    private LayoutInflater inflater;

    public NotificationHost(Context base, Fragment fragment) {
        super(base);
        this.fragment = fragment;
    }

    public NotificationHost(LayoutInflater baseInflater, Fragment fragment) {
        super(baseInflater.getContext());
        this.baseInflater = baseInflater;
        this.fragment = fragment;
    }

    @Override
    public Object getSystemService(String name) {
        if (!Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            return getBaseContext().getSystemService(name);
        }
        // The inflater is cloned once, from the given one or from the base context's.
        if (this.inflater == null) {
            if (this.baseInflater == null) {
                this.baseInflater = (LayoutInflater) getBaseContext().getSystemService(name);
            }
            this.inflater = this.baseInflater.cloneInContext(this);
        }
        return this.inflater;
    }
}
