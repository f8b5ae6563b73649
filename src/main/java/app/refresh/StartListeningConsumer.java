/*
 * Consumer for forEach that makes each refreshable it is given start listening for sync state.
 */
package app.refresh;

import java.util.function.Consumer;

public final class StartListeningConsumer implements Consumer<Refreshable> {
    @Override
    public final void accept(Refreshable refreshable) {
        refreshable.startListening();
    }
}
