/*
 * java.util.function.Function form of FolderMapper: converts a TaskFolder into updated sync data
 * through GraphMapper.mapToUpdatedSyncData.
 */
package app.sync2;

import com.samsung.android.app.reminder.data.sync.graph.GraphMapper;
import com.samsung.android.app.reminder.data.sync.graph.TaskFolder;

import java.util.function.Function;

public final class FolderMapperFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return GraphMapper.mapToUpdatedSyncData((TaskFolder) obj);
    }
}
