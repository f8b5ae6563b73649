// Stands in for the Samsung Cloud SDK (scsp storage) PageReader: reads the next page of a paged
// server list (Records.next() asks it for the following page).
package com.samsung.scsp.framework.storage;

import com.samsung.scsp.framework.core.ScspException;

public interface PageReader<T> {
    T read() throws ScspException;
}
