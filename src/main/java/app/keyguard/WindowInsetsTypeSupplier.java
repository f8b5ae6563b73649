/*
 * On each get call, returns an Integer mask that combines the system bar, display cutout and IME
 * inset types.
 */
package app.keyguard;

import android.view.WindowInsets;

import java.util.function.Supplier;

public final class WindowInsetsTypeSupplier implements Supplier
{
    @Override
    public final Object get()
    {
        return WindowInsets.Type.systemBars()
                | WindowInsets.Type.displayCutout()
                | WindowInsets.Type.ime();
    }

}
