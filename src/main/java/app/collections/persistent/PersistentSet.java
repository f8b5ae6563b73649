/*
 * A persistent set type that only narrows ImmutableSet and adds no members.
 */
package app.collections.persistent;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface PersistentSet extends ImmutableSet, Collection, KMappedMarker {
}
