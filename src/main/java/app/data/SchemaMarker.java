/*
 * Empty class that implements vg.t and adds no members.
 */
package app.data;

public final class SchemaMarker implements vg.t {
}
