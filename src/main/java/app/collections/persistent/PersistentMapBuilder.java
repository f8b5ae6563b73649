package app.collections.persistent;

import java.util.Map;

import markers.MutableMapMarker;

/**
 * Mutable map whose build() yields a PersistentMap.
 */
public interface PersistentMapBuilder extends Map, MutableMapMarker {
   PersistentMap build();
}
