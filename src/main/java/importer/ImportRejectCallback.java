package importer;

/**
 * The calendar import's handle for a refused calendar permission: ImportStartRunnable creates it and
 * CalendarPermissionRejectedCallback holds it; a refusal only ends the import (nothing else runs).
 */
public final class ImportRejectCallback {
}
