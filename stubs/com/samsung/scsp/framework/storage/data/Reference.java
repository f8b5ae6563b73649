// Stand-in for the SCSP SDK's Reference: a record's file column and where its file can be downloaded (filled by Gson).
package com.samsung.scsp.framework.storage.data;

public class Reference {
    public String record_id;
    public String column_name;
    public String hash;
    public String url;
}
