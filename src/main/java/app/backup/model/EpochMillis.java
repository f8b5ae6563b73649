package app.backup.model;

public final class EpochMillis {
    public final long millis;

    // Scales the value up to 13 digits when it has fewer.
    public EpochMillis(String str, String str2, long j) {
        int iLength = 13 - ("" + j).length();
        this.millis = iLength > 0 ? (long) (Math.pow(10.0d, iLength) * j) : j;
    }
}
