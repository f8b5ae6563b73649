package importer;

/**
 * The calendar import's handle for a granted calendar permission: ImportStartRunnable creates it and
 * CalendarPermissionGrantedCallback receives it; the granted path itself runs in that callback.
 */
public final class ImportTaskCallback implements app.calendar.importer.PermissionResultListener {
}
