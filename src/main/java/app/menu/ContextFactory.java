package app.menu;

import android.content.Context;

import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout;

import functions.ValueFactory;

import menuinflater.LayoutMenuInflater;

/**
 * Builds a new LayoutMenuInflater for the stored context on every invoke call.
 */
public final class ContextFactory implements ValueFactory {
    public final Context context;

    public ContextFactory(Context context) {
        this.context = context;
    }

    @Override
    public Object invoke() {
        int i = DividerButtonLayout.i;
        return new LayoutMenuInflater(this.context);
    }
}
