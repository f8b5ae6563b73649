package app.alarm;

/**
 * Plain flag holder with a timestamp; every flag starts false.
 */
public final class RestoreFlags implements RequestState {
    public long timestamp;
    public boolean hasRepeat;
    public boolean hasLocation;
    public boolean hasSnooze;
    public boolean hasNotify;
    public boolean hasDate;
    public boolean hasDismiss;
}
