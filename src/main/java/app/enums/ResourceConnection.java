/*
 * Parses a paginated connection of cart lines from a GraphQL response. Both edges and nodes are
 * arrays whose line objects go through CartLine.fromJson. The edges array first wraps each line in
 * a ResourceEdge that also keeps its cursor and __typename. pageInfo becomes a PagedResponse, and
 * every value is stored in the inherited responseData map under its original key. An unknown
 * member at the connection or edge level throws SchemaViolationError, and no connection is
 * returned.
 */
package app.enums;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.SchemaViolationError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import model.GraphResponse;

public final class ResourceConnection extends GraphResponse {
    public ResourceConnection(JsonObject obj) throws SchemaViolationError {
        for (Map.Entry<String, JsonElement> entry : obj.members.entrySet()) {
            String str = entry.getKey();
            switch (GraphResponse.getFieldName(str)) {
                case "edges":
                    ArrayList arrayList = new ArrayList<>();
                    // Every array element must be an object. The list of edges keeps array order,
                    // and an empty array stores an empty list.
                    Iterator iterator = ((ArrayList) jsonAsArray((JsonElement) entry.getValue(), str).elements).iterator();
                    while (((Iterator) iterator).hasNext()) {
                        JsonElement element = (JsonElement) ((Iterator) iterator).next();
                        JsonObject edgeJson = jsonAsObject(element, str);
                        // ResourceEdge has no parsing code of its own, so each edge's members are
                        // read right here into its responseData.
                        ResourceEdge resourceEdge = new ResourceEdge();
                        for (Map.Entry entry2 : edgeJson.members.entrySet()) {
                            String str2 = (String) entry2.getKey();
                            switch (GraphResponse.getFieldName(str2)) {
                                case "__typename":
                                    resourceEdge.responseData.put(str2, resourceEdge.jsonAsString((JsonElement) entry2.getValue(), str2));
                                    break;
                                case "cursor":
                                    resourceEdge.responseData.put(str2, resourceEdge.jsonAsString((JsonElement) entry2.getValue(), str2));
                                    break;
                                case "node":
                                    // The node goes through CartLine.fromJson, so it becomes a
                                    // MainViewModelHolder or a CartLine depending on its
                                    // __typename.
                                    resourceEdge.responseData.put(str2, CartLine.fromJson(resourceEdge.jsonAsObject((JsonElement) entry2.getValue(), str2)));
                                    break;
                                default:
                                    throw new SchemaViolationError(resourceEdge, str2, (JsonElement) entry2.getValue());
                            }
                        }
                        // An edge is added only after all its members have parsed. A bad member
                        // throws before the list reaches responseData.
                        arrayList.add(resourceEdge);
                    }
                    this.responseData.put(str, arrayList);
                    break;
                case "nodes":
                    ArrayList arrayList2 = new ArrayList<>();
                    Iterator it2 = ((ArrayList) jsonAsArray((JsonElement) entry.getValue(), str).elements).iterator();
                    while (it2.hasNext()) {
                        // nodes holds the same kind of values as the edge nodes, without cursors.
                        arrayList2.add(CartLine.fromJson(jsonAsObject((JsonElement) it2.next(), str)));
                    }
                    this.responseData.put(str, arrayList2);
                    break;
                case "pageInfo":
                    this.responseData.put(str, new PagedResponse(jsonAsObject((JsonElement) entry.getValue(), str), 18));
                    break;
                case "__typename":
                    this.responseData.put(str, jsonAsString((JsonElement) entry.getValue(), str));
                    break;
                default:
                    throw new SchemaViolationError(this, str, (JsonElement) entry.getValue());
            }
        }
    }
}
