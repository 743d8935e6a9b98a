/*
 * Builds the Storefront GraphQL text for one of three cart mutations, chosen by mutationType: 0
 * adds lines (cartLinesAdd), 1 changes line quantities (cartLinesUpdate), and any other value
 * removes lines (cartLinesRemove). Each branch first turns items into input values, then writes
 * the field name and its arguments into the mutation's StringBuilder: the quoted cartId and a
 * comma-separated list. It closes by selecting the cart through CartQueryBuilder.appendCartFields.
 * The response therefore carries the cart as it stands after the change.
 */
package app.cart;

import com.shopify.buy3.Storefront;
import com.shopify.buy3.Storefront.CartLineInput;
import com.shopify.buy3.Storefront.CartLineUpdateInput;
import com.shopify.buy3.Storefront.CartQuery;
import com.shopify.buy3.Storefront.MutationQuery;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Input;
import com.shopify.graphql.support.Query;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * define receives the mutation whose _queryBuilder all text is appended to, so the order of
 * appends is the order of the resulting query text.
 */
public final class CartMutation implements Storefront.MutationQueryDefinition {
    /**
     * 0 selects add, 1 selects update, and every other int selects remove.
     */
    public final int mutationType;
    public final String cartId;
    /**
     * Raw list whose element type must match mutationType: VariantCartLine for 0,
     * StoreFrontCartLine for 1, String line IDs otherwise. A mismatch throws ClassCastException
     * only when define runs.
     */
    public final List items;

    /**
     * Only references are stored; the list is read later in define, so changes made to it before
     * then appear in the query.
     */
    public CartMutation(String cartId, List lines, CartQueryBuilder cartQueryBuilder, int mutationType) {
        this.mutationType = mutationType;
        this.cartId = cartId;
        this.items = lines;
    }

    @Override
    public final void define(MutationQuery mutation) {
        // Every branch ends with return or the end of the switch, so one call writes exactly one
        // mutation field.
        switch (this.mutationType) {
            case 0:
                List list = this.items;
                Iterable iterable = list;
                ArrayList arrayList =
                        new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    arrayList.add(((VariantCartLine) iterator.next()).toLine());
                }
                mutation.startField("cartLinesAdd");
                StringBuilder query = mutation._queryBuilder;
                query.append("(cartId:");
                // The cart ID is written as a quoted string literal instead of being appended raw.
                Query.appendQuotedString(query, this.cartId);
                // The arguments come out as (cartId:"…",lines:[…]); (char) 91 and (char) 93 are
                // '[' and ']', and each CartLineInput writes its own text through appendTo.
                query.append(",lines:");
                query.append((char) 91);
                Iterator lineIterator = arrayList.iterator();
                // The separator is empty before the first element and a comma after it, so two
                // lines give [a,b] with no trailing comma, and an empty list gives [].
                String separator = "";
                while (lineIterator.hasNext()) {
                    query.append(separator);
                    ((CartLineInput) lineIterator.next()).appendTo(query);
                    separator = ",";
                }
                query.append((char) 93);
                // ')' ends the arguments; the '{' cart '{' that follow open the selection, and the
                // two '}' after appendCartFields close both.
                query.append(')');
                query.append((char) 123);
                query.append("cart");
                query.append((char) 123);
                CartQueryBuilder.appendCartFields(new CartQuery(query));
                query.append('}').append('}');
                return;
            case 1:
                List list2 = this.items;
                Iterable iterable2 = list2;
                Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                Iterator iterator2 = iterable2.iterator();
                while (iterator2.hasNext()) {
                    StoreFrontCartLine cartLine = (StoreFrontCartLine) iterator2.next();
                    String lineId = cartLine.getLineId();
                    ID id = new ID(lineId);
                    CartLineUpdateInput lineInput = new CartLineUpdateInput(id);
                    // This default for the quantity is overwritten two lines below, so only the quantity
                    // wrapper remains.
                    lineInput.setQuantityInput(Input.undefined());
                    lineInput.setId(id);
                    Integer quantity = cartLine.getQuantity();
                    // The quantity is marked defined even when it is null, so a null quantity is
                    // written as quantity:null rather than left out.
                    lineInput.setQuantityInput(new Input<>(quantity, true));
                    arrayList2.add(lineInput);
                }
                mutation.startField("cartLinesUpdate");
                StringBuilder query2 = mutation._queryBuilder;
                query2.append("(cartId:");
                Query.appendQuotedString(query2, this.cartId);
                query2.append(",lines:");
                query2.append((char) 91);
                String separator2 = "";
                // Update lines are written by hand as {id:"…",quantity:n}; the quantity part
                // appears only when its input is defined, which the loop above always sets.
                for (CartLineUpdateInput input : (ArrayList<CartLineUpdateInput>) arrayList2) {
                    query2.append(separator2);
                    query2.append((char) 123);
                    query2.append("");
                    query2.append("id:");
                    Query.appendQuotedString(query2, input.getId().toString());
                    if (input.getQuantityInput().isDefined()) {
                        query2.append(",");
                        query2.append("quantity:");
                        Object obj = input.getQuantityInput().getValue();
                        if (obj != null) {
                            // The quantity goes in unquoted, e.g. id "L1" with quantity 3 gives
                            // {id:"L1",quantity:3}.
                            query2.append(obj);
                        } else {
                            query2.append("null");
                        }
                    }
                    query2.append('}');
                    separator2 = ",";
                }
                query2.append((char) 93);
                query2.append(')');
                query2.append((char) 123);
                query2.append("cart");
                query2.append((char) 123);
                CartQueryBuilder.appendCartFields(new CartQuery(query2));
                query2.append('}').append('}');
                return;
            default:
                List list3 = this.items;
                // Each item is cast to String and wrapped as an ID; a non-String item throws
                // ClassCastException here.
                List<ID> arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) list3, 10));
                for (Object s : (Iterable<?>) list3) {
                    arrayList3.add(new ID((String) s));
                }
                mutation.startField("cartLinesRemove");
                StringBuilder query3 = mutation._queryBuilder;
                query3.append("(cartId:");
                Query.appendQuotedString(query3, this.cartId);
                query3.append(",lineIds:");
                query3.append('[');
                String separator3 = "";
                for (ID id : arrayList3) {
                    query3.append(separator3);
                    // IDs are written as quoted strings, e.g. ["L1","L2"].
                    Query.appendQuotedString(query3, id.toString());
                    separator3 = ",";
                }
                query3.append(']');
                query3.append(')');
                query3.append('{');
                query3.append("cart");
                query3.append('{');
                CartQueryBuilder.appendCartFields(new CartQuery(query3));
                query3.append('}').append('}');
        }
    }
}
