/*
 * Holds one object, fixed at construction, in a final field.
 */
package app.list.category;

public final class ValueWrapper {
    public final Object value;

    public ValueWrapper(Object obj) {
        this.value = obj;
    }
}
