package permission;

import java.util.Collection;

/**
 * Receives a collection once it has been gathered (CollectionCallback runs its action on it).
 */
public interface CollectionListener {
    void onCollected(Collection collection);
}
