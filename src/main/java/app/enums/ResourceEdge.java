/*
 * Holds one connection edge; ResourceConnection fills its responseData with the edge's __typename,
 * cursor and node.
 */
package app.enums;

import model.GraphResponse;

public final class ResourceEdge extends GraphResponse {
}
