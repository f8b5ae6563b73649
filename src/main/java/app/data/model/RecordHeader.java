package app.data.model;

public final class RecordHeader {
    public String title;
    public String text;
    public long timestamp;
    public String type;

    public RecordHeader(String title, String text, long timestamp, String type) {
        this.title = title;
        this.text = text;
        this.timestamp = timestamp;
        this.type = type;
    }

    /**
     * Leaves every field at its default: strings null, timestamp zero.
     */
    public RecordHeader() {

    }
}
