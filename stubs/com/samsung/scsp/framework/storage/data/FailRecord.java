// Stands in for the Samsung Cloud SDK (scsp storage data) FailRecord: one record the server
// refused, with its result code (read by Gson).
package com.samsung.scsp.framework.storage.data;

public class FailRecord {
    public String record_id;
    public int rcode;
    public String rmsg;
}
