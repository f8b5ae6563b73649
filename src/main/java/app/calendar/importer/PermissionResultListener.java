package app.calendar.importer;

/**
 * What the calendar import hands to CalendarPermissionGrantedCallback for the granted path
 * (ImportTaskCallback); the callback holds no use for it beyond the hand-over.
 */
public interface PermissionResultListener {
}
