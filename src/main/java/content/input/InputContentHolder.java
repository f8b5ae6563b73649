/*
 * Wraps one InputContentInfo reference that is fixed at construction.
 */
package content.input;

import android.view.inputmethod.InputContentInfo;

public final class InputContentHolder {

    public final InputContentInfo info;


    public InputContentHolder(InputContentInfo inputContentInfo) {
        this.info = inputContentInfo;
    }
}
