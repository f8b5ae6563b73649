package app.share;

import androidx.fragment.app.e0_2;

import java.util.function.Consumer;

/**
 * Finishes the given fragment activity.
 */
public final class FragmentFinishConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        ((e0_2) obj).finish();
    }
}
