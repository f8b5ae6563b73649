/*
 * On a down event (masked action 0) on an EditText, selects all its text, calls the picker's z()
 * and consumes the event; any other touch returns false and passes on.
 */
package androidx.picker.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public final class O_2 implements View.OnTouchListener {
    public final f0_2 a;

    public O_2(f0_2 picker) {
        this.a = picker;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!(view instanceof EditText) || motionEvent.getActionMasked() != 0) {
            return false;
        }
        ((EditText) view).selectAll();
        this.a.z();
        return true;
    }
}
