/*
 * Parses the merchandise of a cart line. A ProductVariant typename gets the full ProductVariant
 * parser, and any other typename yields an UnknownMerchandise that carries only its __typename.
 * The fallback throws SchemaViolationError on the first member other than __typename, so an
 * unknown merchandise type with extra fields fails the surrounding cart line parse.
 */
package app.enums;

import app.core.ArgumentUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.SchemaViolationError;

import java.util.Map;

import model.GraphResponse;

public final class UnknownMerchandise extends GraphResponse implements Merchandise {
    public static Merchandise fromJson(JsonObject obj) throws SchemaViolationError {
        if (ArgumentUtils.getTypeName(obj).equals("ProductVariant")) {
            return new ProductVariant(obj);
        }
        UnknownMerchandise merchandise = new UnknownMerchandise();
        for (Map.Entry<String, JsonElement> entry : obj.members.entrySet()) {
            String str = entry.getKey();
            // Keys are matched by their field name but stored under the raw key, as in the other
            // parsers here.
            if (GraphResponse.getFieldName(str).equals("__typename")) {
                merchandise.responseData.put(str, merchandise.jsonAsString((JsonElement) entry.getValue(), str));
            } else {
                throw new SchemaViolationError(merchandise, str, (JsonElement) entry.getValue());
            }
        }
        return merchandise;
    }
}
