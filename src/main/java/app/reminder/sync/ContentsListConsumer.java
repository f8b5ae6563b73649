/*
 * Consumer that acts on its stored target according to kind. Kind 0 treats the target as a
 * LocalDataSource and the input as a list of local ids, and deletes each id through a kind 0
 * LocalUuidDeleteDispatcher. Any other kind applies a location box weight from a Boolean target to
 * a ConstraintLayout input.
 */
package app.reminder.sync;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.calendar.commonlocationpicker.LocationMapFragment;

import java.util.List;
import java.util.function.Consumer;

public final class ContentsListConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ContentsListConsumer(final Object target, final int n) {
        this.kind = n;
        this.target = target;
    }

    @Override
    public final void accept(final Object o) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default: {
                LocationMapFragment.applyLocationBoxWeight((Boolean)target, (ConstraintLayout)o);
                return;
            }
            case 0: {
                final LocalDataSource localDataSource = (LocalDataSource)target;
                final Iterable iterable = (List)o;
                // Fails fast with NullPointerException when the target is null, before any element
                // of the list is handled.
                localDataSource.getClass();
                iterable.forEach(new LocalUuidDeleteDispatcher(localDataSource, 0));
                return;
            }
        }
    }
}
