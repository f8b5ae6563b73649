package app.alarm;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging state holding the added, updated and removed lists.
 */
public final class BatchState implements RequestState {
    public ArrayList added;
    public ArrayList updated;
    public ArrayList removed;
    public List items;
    public long timestamp;
    public int pageIndex;
    public int pageSize;
}
