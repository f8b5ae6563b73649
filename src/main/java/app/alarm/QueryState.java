/*
 * Carries items, tags, a RepositoryRequest and a timestamp as a mutable RequestState; all fields
 * start unset.
 */
package app.alarm;

import java.util.ArrayList;
import java.util.Set;

public final class QueryState implements RequestState {
    public ArrayList items;
    public app.model.RepositoryRequest state;
    public Set tags;
    public long timestamp;
}
