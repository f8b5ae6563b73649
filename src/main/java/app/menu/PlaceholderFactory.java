/*
 * Function0 that returns a new DividerMenuPresenter each time it is invoked.
 */
package app.menu;

import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout;

import kotlin.jvm.functions.Function0;

public final class PlaceholderFactory implements Function0 {
    @Override
    public Object invoke() {
        int i = DividerButtonLayout.i;
        return new DividerMenuPresenter();
    }
}
