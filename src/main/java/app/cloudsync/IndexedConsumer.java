/*
 * Adapts a Kotlin one-argument function to an Rx consumer: accept passes each item to
 * consumerField. The variant index picks a switch branch, but both branches make the same call.
 */
package app.cloudsync;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

public final class IndexedConsumer implements Consumer {
    public final int variant;
    public final Function1 consumerField;

    public IndexedConsumer(Function1 connectionFunctionVar, int i) {
        this.variant = i;
        this.consumerField = connectionFunctionVar;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                this.consumerField.invoke(obj);
                break;
            default:
                this.consumerField.invoke(obj);
                break;
        }
    }
}
