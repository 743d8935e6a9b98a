package app.cart;

import Fe.L_2;
import Fe.Z0_2;
import Fe.f0_2;
import Fe.l;
import Fe.z0_2;
import vg.k_2;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Builds the GraphQL selection sets for carts, products, variants and images and enqueues calls
 * through the client.
 */
public final class CartQueryBuilder {
    public final h3.g_2 client;
    public static final List defaultIdentifiers;

    static {
        // The single metafield identifier uses namespace "custom"; the key is added later in
        // appendProductFields.
        var identifier = new f0_2();
        identifier.d = new He.d_2("custom", true);
        defaultIdentifiers = Ha.b_2.F(identifier);
    }

    public CartQueryBuilder(h3.g_2 client) {
        this.client = client;
    }

    /**
     * Appends the cart selection set; the caller opens "cart{" and closes it afterwards.
     */
    public static void appendCartFields(L_2 selection) {
        selection.e("checkoutUrl");
        selection.e("totalQuantity");
        selection.e("cost");
        StringBuilder query = (StringBuilder) selection.c;
        query.append('{');
        query.append("subtotalAmount");
        query.append('{');
        query.append("amount");
        query.append(',');
        query.append("currencyCode");
        query.append('}');
        query.append('}');
        selection.e("lines");
        HashSet arguments = new HashSet<>();
        // At most 250 lines are requested; a cart with more lines returns only the first page.
        Integer pageSize = 250;
        // The set is new each time, so this check can never throw here.
        if (!arguments.add("first")) {
            throw new RuntimeException("Already specified argument first");
        }
        query.append('(');
        query.append("first");
        query.append(':');
        query.append(pageSize);
        query.append(')');
        query.append('{');
        query.append("edges");
        query.append('{');
        query.append("node");
        query.append('{');
        query.append("__typename");
        query.append(',');
        query.append("... on ");
        query.append("CartLine");
        query.append('{');
        query.append("id");
        query.append(',');
        query.append("quantity");
        query.append(',');
        query.append("cost");
        query.append('{');
        query.append("totalAmount");
        query.append('{');
        query.append("amount");
        query.append(',');
        query.append("currencyCode");
        query.append('}');
        query.append('}');
        query.append(',');
        query.append("merchandise");
        query.append('{');
        query.append("__typename");
        query.append(',');
        query.append("... on ");
        query.append("ProductVariant");
        query.append('{');
        L_2 variantSelection = new L_2(3, query);
        appendVariantFields(variantSelection);
        variantSelection.e("product");
        query.append('{');
        appendProductFields(new L_2(2, query), null);
        // Seven braces close, from the inside out: product, ProductVariant, merchandise, CartLine,
        // node, edges and lines.
        query.append('}').append('}').append('}').append('}').append('}').append('}').append('}');
    }

    /**
     * A null imageCount selects only featuredImage; otherwise the first imageCount images are
     * requested.
     */
    public static void appendProductFields(L_2 selection, Integer imageCount) {
        selection.e("title");
        selection.e("descriptionHtml");
        selection.e("vendor");
        selection.e("metafields");
        StringBuilder query = (StringBuilder) selection.c;
        query.append("(identifiers:");
        query.append('[');
        String separator = "";
        for (f0_2 identifier : (List<f0_2>) defaultIdentifiers) {
            query.append(separator);
            query.append((char) 123);
            query.append("");
            query.append("key:");
            // Every identifier shares this key; only its namespace comes from the list.
            He.e_2.a(query, "replaceshopifyitemcta");
            // The namespace is written only when its present flag is set.
            if (identifier.d.e) {
                query.append(",");
                query.append("namespace:");
                Object obj = identifier.d.d;
                if (obj != null) {
                    He.e_2.a(query, ((String) obj).toString());
                } else {
                    query.append("null");
                }
            }
            query.append('}');
            separator = ",";
        }
        query.append(']');
        query.append(')');
        query.append('{');
        query.append("id");
        query.append(',');
        query.append("key");
        query.append(',');
        query.append("value");
        query.append('}');
        selection.e("options");
        new HashSet<>();
        query.append('{');
        query.append("id");
        query.append(',');
        query.append("name");
        query.append(',');
        query.append("optionValues");
        query.append('{');
        query.append("id");
        query.append(',');
        query.append("name");
        query.append('}');
        query.append('}');
        // The featured image branch returns early and skips the images connection.
        if (imageCount == null) {
            selection.e("featuredImage");
            query.append('{');
            appendImageFields(new L_2(query));
            query.append('}');
            return;
        }

        selection.e("images");
        if (!new HashSet<>().add("first")) {
            throw new RuntimeException("Already specified argument first");
        }
        query.append('(');
        query.append("first");
        query.append(':');
        query.append(imageCount);
        query.append(')');
        query.append('{');
        query.append("edges");
        query.append('{');
        query.append("node");
        query.append('{');
        appendImageFields(new L_2(query));
        // Closes node, edges and images; the opening brace of the connection was added after
        // "(first:n)".
        query.append('}').append('}').append('}');
    }

    /**
     * Variant fields include price, image, selected options and stock availability.
     */
    public static void appendVariantFields(L_2 selection) {
        selection.e("title");
        selection.e("price");
        StringBuilder query = (StringBuilder) selection.c;
        query.append('{');
        query.append("amount");
        query.append(',');
        query.append("currencyCode");
        query.append('}');
        selection.e("image");
        query.append('{');
        appendImageFields(new L_2(query));
        // builder is the same StringBuilder as query, so the selected options are appended in
        // order.
        StringBuilder builder = query.append('}');

        selection.e("selectedOptions");
        builder.append('{').append("name").append(',').append("value").append('}');
        selection.e("availableForSale");
        selection.e("currentlyNotInStock");
        selection.e("quantityAvailable");
    }

    /**
     * Selection of image fields: width, height, alt text and URL.
     */
    public static void appendImageFields(L_2 selection) {
        selection.e("width");
        selection.e("height");
        selection.e("altText");
        selection.e("url");
        new HashSet<>();
    }

    /**
     * Returns null, and enqueues nothing, when there is no client.
     */
    public final Ge.e_2 createEnqueueCall(z0_2 mutation, k_2 onSuccess, k_2 onFailure) {
        h3.g_2 client = this.client;
        Ge.e_2 call = null;
        if (client != null) {
            ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) client.d;
            OkHttpClient httpClient = (OkHttpClient) client.b;
            HttpUrl url = (HttpUrl) client.a;
            call = new Ge.e_2(mutation, url, httpClient, executor);
            ResultCallback callback = new ResultCallback(onSuccess, onFailure, 0);
            // The retry delay is 0 ms, and together with 0 in the l argument the call is sent
            // once.
            long toMillis = TimeUnit.MILLISECONDS.toMillis(0L);
            call.a(new l(0, toMillis), callback);
        }
        return call;
    }

    /**
     * Same as createEnqueueCall, but with the cache from client.c and callback mode 1.
     */
    public final Ge.e_2 createEnqueueCallWithCache(Z0_2 query, k_2 onSuccess, k_2 onFailure) {
        h3.g_2 client = this.client;
        Ge.e_2 call = null;
        if (client != null) {
            OkHttpClient httpClient = (OkHttpClient) client.b;
            ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) client.d;
            HttpUrl url = (HttpUrl) client.a;
            nb.i_2 cache = (nb.i_2) client.c;
            call = new Ge.e_2(query, url, httpClient, executor, cache);
            ResultCallback callback = new ResultCallback(onSuccess, onFailure, 1);
            long toMillis = TimeUnit.MILLISECONDS.toMillis(0L);
            call.a(new l(0, toMillis), callback);
        }
        return call;
    }

}
