package collections;

import java.util.Collection;
import java.util.Set;

import markers.MappedMarker;

/**
 * Set type that also carries the mapped marker interface; it declares no members of its own.
 */
public interface ReadOnlySet extends Set, Collection, MappedMarker {
}
