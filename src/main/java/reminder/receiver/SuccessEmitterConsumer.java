/*
 * Given an Observer, emits one Boolean.TRUE through onNext; it calls neither completion nor error.
 */
package reminder.receiver;

import com.samsung.android.app.reminder.ui.eventreceiver.LocalGroupShareReceiver;

import reactive.core.Observer;

import java.util.function.Consumer;

public final class SuccessEmitterConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Observer observer = (Observer) obj;
        int state = LocalGroupShareReceiver.STATE;
        observer.onNext(Boolean.TRUE);
    }
}
