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

    /** The record id (cloud id) the header names. */
    public String getRecordId() {
        return title;
    }

    /** The local id of the record, null when not known. */
    public String getLocalId() {
        return text;
    }

    /** The local id under its sync name (the category/reminder uuid). */
    public String getLocalUuid() {
        return text;
    }

    /** The server's modification time of the record. */
    public long getModTimestamp() {
        return timestamp;
    }

    /** The record's state: "normal", "delete", "uploadComplete". */
    public String getStatus() {
        return type;
    }
}
