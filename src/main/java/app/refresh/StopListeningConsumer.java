/*
 * Consumer for forEach that makes each refreshable it is given stop listening for sync state.
 */
package app.refresh;

import java.util.function.Consumer;

public final class StopListeningConsumer implements Consumer<Refreshable> {
    @Override
    public final void accept(Refreshable refreshable) {
        refreshable.stopListening();
    }
}
