package app.share;

import android.app.Activity;

import app.log2.Logger2;

import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Table;

import java.util.Optional;
import java.util.function.Function;

/**
 * Mode 0 decides whether the toast should show for an Activity. Any other mode copies field a of
 * the input into an ImmutableTable.
 */
public final class ModeFunction implements Function {
    public final int mode;

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0: {
                Activity activity = (Activity) obj;
                Logger2.logInfo("ShareFragment", "[shouldShowToast] " + activity.isInPictureInPictureMode());
                // Picture-in-picture alone is enough. Otherwise ShareToastFilter decides from the
                // intent, and a missing intent counts as false.
                return activity.isInPictureInPictureMode() || ((Boolean) Optional.ofNullable(activity.getIntent()).map(new ShareToastFilter()).orElse(Boolean.FALSE));
            }
            default:
                // The input is the collector state's cells in insertion order (guava's own state
                // class is not visible here); each cell is copied into the table.
                ImmutableTable.Builder builder = ImmutableTable.builder();
                for (Object cell : (Iterable) obj) builder.put((Table.Cell) cell);
                return builder.build();
        }
    }

    public ModeFunction(int i) {
        this.mode = i;
    }
}
