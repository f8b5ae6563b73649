/*
 * Bundles lists of reminders, space categories, entries and deletions; pending starts as an empty
 * list while the other lists start null.
 */
package app.alarm;

import com.samsung.android.app.reminder.model.repository.DataCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class ResultData implements RepositoryResult {
    public ArrayList deleted;
    public List entries;
    /**
     * Collections.singleton is immutable, so replace this set instead of adding to it.
     */
    public Set requestTypes = Collections.singleton(DataCallback.RequestType.LOCAL);
    public app.model.RepositoryRequest selected = null;
    public ArrayList spaceCategories;
    public List pending = new ArrayList();
    public ArrayList reminders;
}
