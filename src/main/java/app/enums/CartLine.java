/*
 * Parses a cart line object from a GraphQL response and exposes its cost, quantity, merchandise
 * and id. fromJson reads the object's __typename and hands the two cart line types to
 * MainViewModelHolder. For any other typename it builds a CartLine itself, storing each member in
 * the inherited responseData map under its original key. Nested objects go to their own parsers,
 * such as CartLineCost, UnknownMerchandise.fromJson and
 * FallbackResponse.discountAllocationFromJson, and an unknown member name aborts the parse with
 * SchemaViolationError. The getters read the stored values back and cast them to their declared
 * types.
 */
package app.enums;

import app.core.ArgumentUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.SchemaViolationError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import model.GraphResponse;
import model.NodeId;

public final class CartLine extends GraphResponse implements FragmentComponent {
    /**
     * Returns a FragmentComponent rather than a CartLine because two of the three paths produce a
     * MainViewModelHolder. For example, an object whose __typename is "ComponentizableCartLine"
     * becomes new MainViewModelHolder(obj, 1), and this method reads none of its members.
     */
    public static FragmentComponent fromJson(JsonObject obj) throws SchemaViolationError {
        // Known concrete types get their own parser; anything else is read field by field
        switch (ArgumentUtils.getTypeName(obj)) {
            case "CartLine":
                return new MainViewModelHolder(obj, 0);
            case "ComponentizableCartLine":
                return new MainViewModelHolder(obj, 1);
            default:
                CartLine cartLine = new CartLine();
                // Members are handled in the JSON object's own iteration order, so a bad member
                // partway through throws after earlier members were already stored in the
                // discarded cartLine.
                for (Map.Entry<String, JsonElement> entry : obj.members.entrySet()) {
                    String str = entry.getKey();
                    String str2 = (String) str;
                    // The switch uses the name from GraphResponse.getFieldName, but every value is
                    // stored under the raw key str2, so the map keys are exactly the keys that
                    // came in.
                    switch (GraphResponse.getFieldName(str2)) {
                        case "__typename":
                            cartLine.responseData.put(str2, cartLine.jsonAsString((JsonElement) entry.getValue(), str2));
                            break;
                        case "id":
                            // The id string is wrapped in NodeId, which is what lets getId cast
                            // the stored value to NodeId.
                            cartLine.responseData.put(str2, new NodeId(cartLine.jsonAsString((JsonElement) entry.getValue(), str2)));
                            break;
                        case "quantity":
                            cartLine.responseData.put(str2, cartLine.jsonAsInteger((JsonElement) entry.getValue(), str2));
                            break;
                        case "cost":
                            cartLine.responseData.put(str2, new CartLineCost(cartLine.jsonAsObject((JsonElement) entry.getValue(), str2)));
                            break;
                        case "merchandise":
                            cartLine.responseData.put(str2, UnknownMerchandise.fromJson(cartLine.jsonAsObject((JsonElement) entry.getValue(), str2)));
                            break;
                        case "estimatedCost":
                            cartLine.responseData.put(str2, new TypedResponse(cartLine.jsonAsObject((JsonElement) entry.getValue(), str2), 2));
                            break;
                        case "sellingPlanAllocation":
                            HashMap hashMap = cartLine.responseData;
                            JsonElement allocationJson = (JsonElement) entry.getValue();
                            // Only this member and attribute accept an explicit JSON null, storing
                            // Java null for it. getClass() throws NullPointerException first if
                            // the map entry holds no element at all.
                            allocationJson.getClass();
                            hashMap.put(str2, (allocationJson instanceof JsonNull) ? null : new SellingPlanResponse(cartLine.jsonAsObject((JsonElement) entry.getValue(), str2), 11));
                            break;
                        case "attribute":
                            HashMap hashMap2 = cartLine.responseData;
                            JsonElement attributeJson = (JsonElement) entry.getValue();
                            attributeJson.getClass();
                            hashMap2.put(str2, (attributeJson instanceof JsonNull) ? null : new AttributeResponse(cartLine.jsonAsObject((JsonElement) entry.getValue(), str2), 4));
                            break;
                        case "discountAllocations":
                            ArrayList arrayList = new ArrayList<>();
                            // Every array element must itself be an object. The resulting list
                            // keeps the array order, and an empty array stores an empty list
                            // rather than null.
                            Iterator it2 = ((ArrayList) cartLine.jsonAsArray((JsonElement) entry.getValue(), str2).elements).iterator();
                            while (it2.hasNext()) {
                                arrayList.add(FallbackResponse.discountAllocationFromJson(cartLine.jsonAsObject((JsonElement) it2.next(), str2)));
                            }
                            cartLine.responseData.put(str2, arrayList);
                            break;
                        case "attributes":
                            ArrayList arrayList2 = new ArrayList<>();
                            Iterator it3 = ((ArrayList) cartLine.jsonAsArray((JsonElement) entry.getValue(), str2).elements).iterator();
                            while (it3.hasNext()) {
                                arrayList2.add(new AttributeResponse(cartLine.jsonAsObject((JsonElement) it3.next(), str2), 4));
                            }
                            cartLine.responseData.put(str2, arrayList2);
                            break;
                        default:
                            // Any member outside the cases above, for example a misspelled
                            // "quantiy", fails the whole parse instead of being ignored.
                            throw new SchemaViolationError(cartLine, str2, (JsonElement) entry.getValue());
                    }
                }
                return cartLine;
        }
    }

    /**
     * The getters cast whatever fromJson stored under the fixed key. If a parser above changes its
     * result type, these casts throw ClassCastException.
     */
    @Override // app.enums.FragmentComponent
    public final CartLineCost getCost() {
        return (CartLineCost) get("cost");
    }

    @Override // app.enums.FragmentComponent
    public final Integer getQuantity() {
        return (Integer) get("quantity");
    }

    /**
     * UnknownMerchandise.fromJson returns either a ProductVariant or an UnknownMerchandise, both
     * typed as Merchandise, so this cast holds for values parsed above.
     */
    @Override // app.enums.FragmentComponent
    public final Merchandise getMerchandise() {
        return (Merchandise) get("merchandise");
    }

    @Override // app.enums.FragmentComponent
    public final NodeId getId() {
        return (NodeId) get("id");
    }
}
