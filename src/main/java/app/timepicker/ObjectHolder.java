/*
 * Wraps one object in a final field so that callers can hand it around and cast it later.
 */
package app.timepicker;

public final class ObjectHolder {
    public final Object value;

    public ObjectHolder(Object obj) {
        this.value = obj;
    }
}
