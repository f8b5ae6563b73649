/*
 * Pairs one record's header with its payload in a holder whose fields never change; getBody
 * returns the same payload object the public field holds.
 */
package app.data.model;

public final class RecordEntry {
    public final RecordHeader header;
    public final RecordPayload payload;

    public RecordEntry(RecordHeader header, RecordPayload recordPayload) {
        this.header = header;
        this.payload = recordPayload;
    }

    /** The payload under its sync name. */
    public RecordPayload getBody() {
        return payload;
    }
}
