package app.collections.persistent;

import java.util.Map;

import markers.ReadOnlyMarker;

/**
 * Read-only map; changes go through the mutable builder().
 */
public interface PersistentMap  extends Map, ReadOnlyMarker {

    PersistentMapBuilder builder();
}
