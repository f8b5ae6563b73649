/*
 * A read-only map whose builder() returns a mutable PersistentMapBuilder for making batched
 * changes.
 */
package app.collections.persistent;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface PersistentMap  extends Map, KMappedMarker {

    PersistentMapBuilder builder();
}
