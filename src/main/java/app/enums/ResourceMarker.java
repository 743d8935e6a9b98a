/*
 * Declares no members, so implementing it only tags a type.
 */
package app.enums;

public interface ResourceMarker {
}
