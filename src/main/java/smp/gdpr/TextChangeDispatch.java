package smp.gdpr;

// Moved unchanged from GdprHandler.java: Compose's TextUndoManagerKt.recordChanges under shrunk names; nothing calls it (kept out of the build).
import androidx.compose.foundation.text.input.f;
import androidx.compose.foundation.text.input.internal.o_2;
import androidx.compose.foundation.text.input.p_2;
import androidx.compose.runtime.collection.e_2;
import androidx.compose.ui.text.W0_2;
import androidx.compose.ui.text.X0_2;
import textedit.TextChangeEvent;

public abstract class TextChangeDispatch {
    public static final void dispatchTextChange(p_2 target, f before, f after, androidx.compose.foundation.text.input.internal.p_2 changes, boolean allowMerge) {
        e_2 changeList = changes.a;
        int changeCount = changeList.c;
        // Several changes are reported as one whole-text replacement from offset 0.
        if (changeCount > 1) {
            target.b(new TextChangeEvent(0, before.a.toString(), after.a.toString(), before.b, after.b, 0L, false, 32));
            return;
        }
        if (changeCount == 1) {
            o_2 firstChange = (o_2) changeList.a[0];
            long originalRange = X0_2.a(firstChange.c, firstChange.d);
            o_2 changeForNewRange = (o_2) changes.a.a[0];
            long newRange = X0_2.a(changeForNewRange.a, changeForNewRange.b);
            // A single change whose old and new ranges are both collapsed changes nothing, so no
            // event is sent.
            if (W0_2.c(originalRange) && W0_2.c(newRange)) {
                return;
            }
            target.b(new TextChangeEvent(W0_2.f(originalRange), X0_2.c(originalRange, before), X0_2.c(newRange, after), before.b, after.b, 0L, allowMerge, 32));
        }
    }
}
