/*
 * Finishes the FragmentActivity it receives; because the argument is cast, any other type throws
 * ClassCastException.
 */
package app.share;

import androidx.fragment.app.FragmentActivity;

import java.util.function.Consumer;

public final class FragmentFinishConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        ((FragmentActivity) obj).finish();
    }
}
