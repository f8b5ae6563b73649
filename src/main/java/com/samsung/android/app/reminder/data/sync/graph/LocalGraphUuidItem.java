/*
 * Ties a local reminder uuid to its Graph uuid and carries an item of any type alongside; all
 * three fields are final and set once.
 */
package com.samsung.android.app.reminder.data.sync.graph;

public class LocalGraphUuidItem<T> {
    private final String graphUuid;
    private final T item;
    private final String reminderUuid;

    /**
     * The arguments take reminderUuid before graphUuid, the reverse of the field order.
     */
    public LocalGraphUuidItem(String reminderUuid, String graphUuid, T item) {
        this.reminderUuid = reminderUuid;
        this.graphUuid = graphUuid;
        this.item = item;
    }

    public String getGraphUuid() {
        return this.graphUuid;
    }

    public T getItem() {
        return this.item;
    }

    public String getReminderUuid() {
        return this.reminderUuid;
    }
}
