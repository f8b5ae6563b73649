// Stands in for the Samsung Cloud SDK (scsp storage data) FailDocument: one document the server
// refused in an upsert or delete, read from the response JSON by Gson.
package com.samsung.scsp.framework.storage.data;

public class FailDocument {
    public String documentId;
    public Error error;

    /** The server's result code and message for this document. */
    public static class Error {
        public int rcode;
        public String rmsg;
    }
}
