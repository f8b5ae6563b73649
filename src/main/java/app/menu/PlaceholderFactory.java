package app.menu;

import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout;

import functions.ValueFactory;

/**
 * Creates a new DividerMenuPresenter on every invoke call and holds no state.
 */
public final class PlaceholderFactory implements ValueFactory {
    @Override
    public Object invoke() {
        int i = DividerButtonLayout.i;
        return new DividerMenuPresenter();
    }
}
