package app.cart;

import Fe.A0_2;
import Fe.G_2;
import Fe.H_2;
import Fe.L_2;
import Fe.z0_2;
import ig.q_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Writes one cart mutation: type 0 adds lines, type 1 updates quantities, and any other value
 * removes lines by ID.
 */
public final class CartMutation implements A0_2 {
    public final int mutationType;
    public final String cartId;
    /**
     * The element type depends on mutationType: VariantCartLine, StoreFrontCartLine or String line
     * IDs.
     */
    public final List items;

    /**
     * cartQueryBuilder is not stored; the field helpers are called statically.
     */
    public CartMutation(String cartId, List lines, CartQueryBuilder cartQueryBuilder, int mutationType) {
        this.mutationType = mutationType;
        this.cartId = cartId;
        this.items = lines;
    }

    @Override
    public final void b(z0_2 mutation) {
        switch (this.mutationType) {
            case 0:
                List list = this.items;
                Iterable iterable = list;
                ArrayList arrayList =
                        new ArrayList(q_2.k0(iterable, 10));
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    // A list whose elements do not match the mutation type fails here with a
                    // ClassCastException.
                    arrayList.add(((VariantCartLine) iterator.next()).toLine());
                }
                mutation.e("cartLinesAdd");
                StringBuilder query = (StringBuilder) mutation.c;
                query.append("(cartId:");
                // The cart ID is written through He.e_2.a instead of being appended raw.
                He.e_2.a(query, this.cartId);
                query.append(",lines:");
                query.append((char) 91);
                Iterator lineIterator = arrayList.iterator();
                // The separator starts empty so no comma is written before the first line. An
                // empty list gives "lines:[]".
                String separator = "";
                while (lineIterator.hasNext()) {
                    query.append(separator);
                    ((G_2) lineIterator.next()).a(query);
                    separator = ",";
                }
                query.append((char) 93);
                query.append(')');
                query.append((char) 123);
                query.append("cart");
                query.append((char) 123);
                CartQueryBuilder.appendCartFields(new L_2(0, query));
                query.append('}').append('}');
                return;
            case 1:
                List list2 = this.items;
                Iterable iterable2 = list2;
                Collection arrayList2 = new ArrayList(q_2.k0(iterable2, 10));
                Iterator iterator2 = iterable2.iterator();
                while (iterator2.hasNext()) {
                    StoreFrontCartLine cartLine = (StoreFrontCartLine) iterator2.next();
                    String lineId = cartLine.lineId;
                    He.c_2 id = new He.c_2(lineId);
                    H_2 lineInput = new H_2();
                    // This default for e is overwritten two lines below, so only the quantity
                    // wrapper remains.
                    lineInput.e = He.d_2.a();
                    lineInput.d = id;
                    Integer quantity = cartLine.quantity;
                    // The flag true marks quantity as present, so it is always written, as "null"
                    // when the value is null.
                    lineInput.e = new He.d_2(quantity, true);
                    arrayList2.add(lineInput);
                }
                mutation.e("cartLinesUpdate");
                StringBuilder query2 = (StringBuilder) mutation.c;
                query2.append("(cartId:");
                He.e_2.a(query2, this.cartId);
                query2.append(",lines:");
                query2.append((char) 91);
                String separator2 = "";
                for (H_2 input : (ArrayList<H_2>) arrayList2) {
                    query2.append(separator2);
                    query2.append((char) 123);
                    query2.append("");
                    query2.append("id:");
                    He.e_2.a(query2, input.d.d);
                    // When the flag is false the quantity key is left out entirely, which is not
                    // the same as writing null.
                    if (input.e.e) {
                        query2.append(",");
                        query2.append("quantity:");
                        Object obj = input.e.d;
                        if (obj != null) {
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
                CartQueryBuilder.appendCartFields(new L_2(0, query2));
                query2.append('}').append('}');
                return;
            default:
                List list3 = this.items;
                // In the remove case, items must be String line IDs.
                List<He.c_2> arrayList3 = new ArrayList<>(q_2.k0((Iterable) list3, 10));
                for (Object s : (Iterable<?>) list3) {
                    arrayList3.add(new He.c_2((String) s));
                }
                mutation.e("cartLinesRemove");
                StringBuilder query3 = (StringBuilder) mutation.c;
                query3.append("(cartId:");
                He.e_2.a(query3, this.cartId);
                // The remove mutation uses lineIds instead of lines.
                query3.append(",lineIds:");
                query3.append('[');
                String separator3 = "";
                for (He.c_2 id : arrayList3) {
                    query3.append(separator3);
                    He.e_2.a(query3, id.d);
                    separator3 = ",";
                }
                query3.append(']');
                query3.append(')');
                query3.append('{');
                query3.append("cart");
                query3.append('{');
                CartQueryBuilder.appendCartFields(new L_2(0, query3));
                // Closes the "cart" braces and then the mutation braces that were opened above.
                query3.append('}').append('}');
        }
    }
}
