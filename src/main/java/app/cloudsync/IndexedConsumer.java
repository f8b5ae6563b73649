package app.cloudsync;

import app.function.ConnectionFunction;

import app.consumer.Callback2;

/**
 * Both variant values do the same thing: pass the object to the function.
 */
public final class IndexedConsumer implements Callback2 {
    public final int variant;
    public final ConnectionFunction consumerField;

    public IndexedConsumer(ConnectionFunction connectionFunctionVar, int i) {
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
