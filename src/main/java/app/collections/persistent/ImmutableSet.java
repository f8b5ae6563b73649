/*
 * A set type that combines the Java Set contract with Kotlin's read-only marker.
 */
package app.collections.persistent;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableSet extends Set, Collection, KMappedMarker {
}
