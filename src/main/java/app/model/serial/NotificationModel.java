/*
 * Model that keeps only a tag string. Its companion returns NotificationModelSerializer.
 */
package app.model.serial;

public final class NotificationModel {
    public static final SerializerCompanion Companion = new SerializerCompanion();
    public String tag;
}
