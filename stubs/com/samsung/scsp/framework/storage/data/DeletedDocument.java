// Stands in for the Samsung Cloud SDK (scsp storage data) DeletedDocument: a document deleted on
// the server, as listed in a document events response (read by Gson).
package com.samsung.scsp.framework.storage.data;

public class DeletedDocument {
    public String id;
    public long documentDeletedAt;
    public long serverPublishedAt;
}
