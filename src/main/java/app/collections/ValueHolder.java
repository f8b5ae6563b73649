/*
 * Mutable box around one object; callers can reassign its value field.
 */
package app.collections;

public final class ValueHolder {
    public Object value;

    public ValueHolder (Object aValue) {
        this.value = aValue;
    }
}
