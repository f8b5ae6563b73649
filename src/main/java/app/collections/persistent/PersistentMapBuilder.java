/*
 * A mutable map that becomes a read-only PersistentMap again through build().
 */
package app.collections.persistent;

import java.util.Map;

import kotlin.jvm.internal.markers.KMutableMap;

public interface PersistentMapBuilder extends Map, KMutableMap {
   PersistentMap build();
}
