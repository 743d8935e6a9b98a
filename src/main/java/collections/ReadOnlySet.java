/*
 * Combines Set with Kotlin's KMappedMarker and declares no methods of its own.
 */
package collections;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ReadOnlySet extends Set, Collection, KMappedMarker {
}
