package app.collections.persistent;

import java.util.Collection;

import markers.ReadOnlyMarker;

/**
 * Persistent set type, adding nothing beyond ImmutableSet.
 */
public interface PersistentSet extends ImmutableSet, Collection, ReadOnlyMarker {
}
