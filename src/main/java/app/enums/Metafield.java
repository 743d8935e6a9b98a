/*
 * Builds a metafield from a GraphQL response object by reading each member into the inherited
 * responseData map under its original key. Plain members become strings, timestamps go through
 * DateTimes.parse and the id is wrapped in NodeId. Nested reference, references and parentResource
 * objects are handed to their own parsers. parentResource is dispatched on its __typename to a
 * class per owner type, with a FallbackResponse that accepts only __typename for anything else.
 * The constructor does all the work, and an unknown member name at either level throws
 * SchemaViolationError.
 */
package app.enums;

import app.core.ArgumentUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.SchemaViolationError;

import java.util.HashMap;
import java.util.Map;

import model.GraphResponse;
import model.NodeId;

public final class Metafield extends GraphResponse implements MetafieldFields {
    /**
     * Each member is switched on GraphResponse.getFieldName of its key, while the value is stored
     * under the key itself.
     */
    public Metafield(JsonObject obj) throws SchemaViolationError {
        for (Map.Entry<String, JsonElement> entry : obj.members.entrySet()) {
            String str = entry.getKey();
            switch (GraphResponse.getFieldName(str)) {
                case "description":
                    HashMap hashMap = this.responseData;
                    JsonElement descriptionJson = (JsonElement) entry.getValue();
                    // description, reference and references accept an explicit JSON null and store
                    // Java null for it. getClass() throws NullPointerException first if the entry
                    // holds no element.
                    descriptionJson.getClass();
                    hashMap.put(str, (descriptionJson instanceof JsonNull) ? null : jsonAsString((JsonElement) entry.getValue(), str));
                    break;
                case "key":
                    this.responseData.put(str, jsonAsString((JsonElement) entry.getValue(), str));
                    break;
                case "createdAt":
                    // createdAt and updatedAt are read as strings and then handed to
                    // DateTimes.parse, so a malformed timestamp fails in that parser rather than
                    // here.
                    this.responseData.put(str, DateTimes.parse(jsonAsString((JsonElement) entry.getValue(), str)));
                    break;
                case "value":
                    this.responseData.put(str, jsonAsString((JsonElement) entry.getValue(), str));
                    break;
                case "id":
                    this.responseData.put(str, new NodeId(jsonAsString((JsonElement) entry.getValue(), str)));
                    break;
                case "type":
                    this.responseData.put(str, jsonAsString((JsonElement) entry.getValue(), str));
                    break;
                case "namespace":
                    this.responseData.put(str, jsonAsString((JsonElement) entry.getValue(), str));
                    break;
                case "updatedAt":
                    this.responseData.put(str, DateTimes.parse(jsonAsString((JsonElement) entry.getValue(), str)));
                    break;
                case "reference":
                    HashMap hashMap2 = this.responseData;
                    JsonElement referenceJson = (JsonElement) entry.getValue();
                    referenceJson.getClass();
                    // A non-null reference object is parsed by FallbackResponse.referenceFromJson
                    // and stored as whatever that returns.
                    hashMap2.put(str, (referenceJson instanceof JsonNull) ? null : FallbackResponse.referenceFromJson(jsonAsObject((JsonElement) entry.getValue(), str)));
                    break;
                case "__typename":
                    this.responseData.put(str, jsonAsString((JsonElement) entry.getValue(), str));
                    break;
                case "references":
                    HashMap hashMap3 = this.responseData;
                    JsonElement referencesJson = (JsonElement) entry.getValue();
                    referencesJson.getClass();
                    // A non-null references object is stored as a PagedResponse built from it.
                    hashMap3.put(str, (referencesJson instanceof JsonNull) ? null : new PagedResponse(jsonAsObject((JsonElement) entry.getValue(), str), 3));
                    break;
                case "parentResource":
                    HashMap hashMap4 = this.responseData;
                    // Unlike reference, parentResource has no JsonNull check, so the value goes
                    // straight to jsonAsObject.
                    JsonObject parentJson = jsonAsObject((JsonElement) entry.getValue(), str);
                    GraphResponse parentResource;
                    // Each owner typename maps to one parser. Several share OwnerResource or
                    // TypedResponse and differ only in the number, and sometimes the boolean,
                    // passed with the JSON; for example "Market" becomes new
                    // OwnerResource(parentJson, 12).
                    switch (ArgumentUtils.getTypeName(parentJson)) {
                        case "Blog":
                            parentResource = new OwnerResource(parentJson, 2);
                            break;
                        case "Collection":
                            parentResource = new OwnerResource(parentJson, 3);
                            break;
                        case "Company":
                            parentResource = new OwnerResource(parentJson, 5);
                            break;
                        case "CompanyLocation":
                            parentResource = new OwnerResource(parentJson, 7);
                            break;
                        case "Customer":
                            parentResource = new TypedResponse(parentJson, 22);
                            break;
                        case "Location":
                            parentResource = new OwnerResource(parentJson, 10);
                            break;
                        case "Market":
                            parentResource = new OwnerResource(parentJson, 12);
                            break;
                        case "Order":
                            parentResource = new OwnerResource(parentJson, 19, false);
                            break;
                        case "Page":
                            parentResource = new OwnerResource(parentJson, 20, false);
                            break;
                        case "Product":
                            parentResource = new Product(parentJson);
                            break;
                        case "ProductVariant":
                            parentResource = new ProductVariant(parentJson);
                            break;
                        case "SellingPlan":
                            parentResource = new SellingPlanResponse(parentJson, 10);
                            break;
                        case "Shop":
                            parentResource = new OwnerResource(parentJson, 21, false);
                            break;
                        case "Article":
                            parentResource = new OwnerResource(parentJson, 1);
                            break;
                        case "Cart":
                            parentResource = new Cart(parentJson);
                            break;
                        default:
                            // Unrecognized owner type: only __typename is accepted
                            parentResource = new FallbackResponse();
                            // The fallback copies __typename and throws on the first other member,
                            // so an unknown owner type sent with any extra field fails the whole
                            // metafield.
                            for (Map.Entry<String, JsonElement> i : parentJson.members.entrySet()) {
                                String str2 = i.getKey();
                                if (GraphResponse.getFieldName(str2).equals("__typename")) {
                                    parentResource.responseData.put(str2, parentResource.jsonAsString(i.getValue(), str2));
                                } else {
                                    throw new SchemaViolationError(parentResource, str2, i.getValue());
                                }
                            }
                            break;
                    }
                    // The owner is stored under the original key only after its nested parse has
                    // succeeded.
                    hashMap4.put(str, parentResource);
                    break;
                default:
                    // An unrecognised top-level member aborts construction with a
                    // SchemaViolationError naming this object, the key and its value.
                    throw new SchemaViolationError(this, str, (JsonElement) entry.getValue());
            }
        }
    }
}
