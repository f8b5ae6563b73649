/*
 * Focus listener for the picker's text field e. Gaining focus calls w(true) and selects all the
 * text. Losing focus clears the selection and parses the text with i, then calls y with the new
 * value, or calls b with whether the value divides by p, or falls back to D().
 */
package androidx.picker.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class N_2 implements View.OnFocusChangeListener {
    public final f0_2 a;

    public N_2(f0_2 picker) {
        this.a = picker;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        f0_2 picker = this.a;
        EditText editText = picker.e;
        if (hasFocus) {
            picker.w(true);
            editText.selectAll();
            return;
        }
        boolean divisible = false;
        editText.setSelection(0, 0);
        String text = String.valueOf(((TextView) view).getText());
        int value = picker.i(text);
        // Taken only for non-empty text whose value differs from o; e.g. p = 5, q set, text "15"
        // gives 15 % 5 == 0, so b(true) runs, then y(15, true).
        if (!TextUtils.isEmpty(text) && picker.o != value) {
            int step = picker.p;
            if (!(step == 1 || !picker.q)) {
                if (value % step == 0) {
                    divisible = true;
                }
                picker.b(divisible);
            }
            picker.y(value, true);
            return;
        }
        int step = picker.p;
        // Reached for empty text or an unchanged value; b is called here only when r is also set.
        if (step != 1 && picker.q && picker.r) {
            if (value % step == 0) {
                divisible = true;
            }
            picker.b(divisible);
            return;
        }
        picker.D();
    }
}
