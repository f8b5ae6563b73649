package app.calendar.importer;

/**
 * ImportProgressUpdater를 보관하는 클래스입니다.
 */
public final class ImportProgressHolder {
    /**
     * Holds one updater so it can be passed around as a single object.
     */
    public final ImportProgressUpdater updater;

    public ImportProgressHolder(ImportProgressUpdater updater) {
        this.updater = updater;
    }
}
