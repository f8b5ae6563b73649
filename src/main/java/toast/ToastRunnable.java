/*
 * Shows the shared Toast read from h2_2 when one is set, otherwise does nothing.
 */
package toast;

import android.widget.Toast;

import androidx.appcompat.widget.h2_2;

public final class ToastRunnable implements Runnable {
    @Override
    public final void run() {
        Toast mToast = h2_2.a;
        if (mToast != null) {
            mToast.show();
        }
    }
}
