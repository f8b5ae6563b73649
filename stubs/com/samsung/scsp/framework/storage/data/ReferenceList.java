// Stand-in for the SCSP SDK's ReferenceList: the file references of a table and how long/often they may be used.
package com.samsung.scsp.framework.storage.data;

import java.util.ArrayList;
import java.util.List;

public class ReferenceList {
    public List<Reference> references = new ArrayList<>();
    public int expiry;
    public int download_count;
}
