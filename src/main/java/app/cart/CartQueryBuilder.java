/*
 * Builds the GraphQL selection text for cart, variant, product and image data, and sends
 * Storefront calls through a GraphClient. The static append methods write straight into a Query's
 * shared StringBuilder and nest into one another. appendCartFields hands each line's variant to
 * appendVariantFields and its product to appendProductFields, and both of those reach
 * appendImageFields. Each method closes every brace it opens, so the caller supplies the
 * surrounding selection. The two instance methods wrap a mutation or query in a call, enqueue it
 * with result callbacks, and return it, or return null when there is no client.
 */
package app.cart;

import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.RetryHandler;
import com.shopify.buy3.Storefront;
import com.shopify.buy3.Storefront.HasMetafieldsIdentifier;
import com.shopify.buy3.Storefront.MutationQuery;
import com.shopify.buy3.Storefront.QueryRootQuery;
import com.shopify.buy3.internal.RealMutationGraphCall;
import com.shopify.buy3.internal.RealQueryGraphCall;
import com.shopify.graphql.support.Input;
import com.shopify.graphql.support.Query;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class CartQueryBuilder {
    /**
     * May be null; both enqueue methods then build nothing and return null.
     */
    public final GraphClient client;
    /**
     * Raw List holding one HasMetafieldsIdentifier, built once when the class loads and read by
     * appendProductFields.
     */
    public static final List defaultIdentifiers;

    static {
        // The single metafield identifier uses namespace "custom"; appendProductFields writes the
        // key itself.
        var identifier = new HasMetafieldsIdentifier("replaceshopifyitemcta");
        identifier.setNamespaceInput(new Input<>("custom", true));
        defaultIdentifiers = CollectionsKt.listOf(identifier);
    }

    public CartQueryBuilder(GraphClient client) {
        this.client = client;
    }

    /**
     * Writes checkoutUrl, totalQuantity, the subtotal and the first 250 lines. Each line is
     * selected through an inline fragment on CartLine, and its merchandise through one on
     * ProductVariant, with __typename requested at both levels.
     */
    public static void appendCartFields(Query<?> selection) {
        selection.startField("checkoutUrl");
        selection.startField("totalQuantity");
        selection.startField("cost");
        StringBuilder query = selection._queryBuilder;
        query.append('{');
        query.append("subtotalAmount");
        query.append('{');
        query.append("amount");
        query.append(',');
        query.append("currencyCode");
        query.append('}');
        query.append('}');
        selection.startField("lines");
        // The set is new on each call, so add returns true and "first" is written once.
        HashSet arguments = new HashSet<>();
        // Lines past the first 250 are not requested.
        Integer pageSize = 250;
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
        // The variant and product selections share this StringBuilder, so their text lands inside
        // the braces just opened.
        Storefront.ProductVariantQuery variantSelection = new Storefront.ProductVariantQuery(query);
        appendVariantFields(variantSelection);
        variantSelection.startField("product");
        query.append('{');
        // Passing null for imageCount selects the product's featuredImage rather than an images
        // list.
        appendProductFields(new Storefront.ProductQuery(query), null);
        // The seven braces close product, ProductVariant, merchandise, CartLine, node, edges and
        // lines, in that order.
        query.append('}').append('}').append('}').append('}').append('}').append('}').append('}');
    }

    /**
     * imageCount chooses the image shape: null gives a single featuredImage, and a number n gives
     * images(first:n) as edges and nodes. The other fields are title, descriptionHtml, vendor, the
     * metafields from defaultIdentifiers, and options with their values.
     */
    public static void appendProductFields(Query<?> selection, Integer imageCount) {
        selection.startField("title");
        selection.startField("descriptionHtml");
        selection.startField("vendor");
        selection.startField("metafields");
        StringBuilder query = selection._queryBuilder;
        query.append("(identifiers:");
        query.append('[');
        String separator = "";
        // With the one default identifier this writes
        // identifiers:[{key:"replaceshopifyitemcta",namespace:"custom"}]; the namespace part
        // appears only when its input is defined.
        for (HasMetafieldsIdentifier identifier : (List<HasMetafieldsIdentifier>) defaultIdentifiers) {
            query.append(separator);
            query.append((char) 123);
            query.append("");
            query.append("key:");
            Query.appendQuotedString(query, "replaceshopifyitemcta");
            if (identifier.getNamespaceInput().isDefined()) {
                query.append(",");
                query.append("namespace:");
                Object obj = identifier.getNamespaceInput().getValue();
                if (obj != null) {
                    Query.appendQuotedString(query, ((String) obj).toString());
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
        selection.startField("options");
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
        // The null case returns right after featuredImage, so images is never selected alongside
        // it.
        if (imageCount == null) {
            selection.startField("featuredImage");
            query.append('{');
            appendImageFields(new Storefront.ImageQuery(query));
            query.append('}');
            return;
        }

        selection.startField("images");
        if (!new HashSet<>().add("first")) {
            throw new RuntimeException("Already specified argument first");
        }
        query.append('(');
        query.append("first");
        query.append(':');
        // For example, imageCount 5 requests images(first:5), and each edge node holds the image
        // fields.
        query.append(imageCount);
        query.append(')');
        query.append('{');
        query.append("edges");
        query.append('{');
        query.append("node");
        query.append('{');
        appendImageFields(new Storefront.ImageQuery(query));
        query.append('}').append('}').append('}');
    }

    public static void appendVariantFields(Query<?> selection) {
        selection.startField("title");
        selection.startField("price");
        StringBuilder query = selection._queryBuilder;
        query.append('{');
        query.append("amount");
        query.append(',');
        query.append("currencyCode");
        query.append('}');
        selection.startField("image");
        query.append('{');
        appendImageFields(new Storefront.ImageQuery(query));
        // append returns the same StringBuilder, so builder and query are one buffer, and the
        // later fields keep writing after the image block.
        StringBuilder builder = query.append('}');

        selection.startField("selectedOptions");
        builder.append('{').append("name").append(',').append("value").append('}');
        selection.startField("availableForSale");
        selection.startField("currentlyNotInStock");
        selection.startField("quantityAvailable");
    }

    /**
     * Leaf selection with no nested braces, so callers wrap it in their own braces.
     */
    public static void appendImageFields(Query<?> selection) {
        selection.startField("width");
        selection.startField("height");
        selection.startField("altText");
        selection.startField("url");
        new HashSet<>();
    }

    /**
     * Builds a mutation call from the client's dispatcher, HTTP factory and server URL, and hands
     * onSuccess and onFailure to a ResultCallback with mode 0. Returns the enqueued call, or null
     * when client is null and nothing was sent.
     */
    public final GraphCall createEnqueueCall(MutationQuery mutation, Function1 onSuccess, Function1 onFailure) {
        GraphClient client = this.client;
        GraphCall call = null;
        if (client != null) {
            ScheduledThreadPoolExecutor executor = client.getDispatcher();
            OkHttpClient httpClient = client.getHttpCallFactory();
            HttpUrl url = client.getServerUrl();
            call = new RealMutationGraphCall(mutation, url, httpClient, executor);
            ResultCallback callback = new ResultCallback(onSuccess, onFailure, 0);
            // The retry delay is 0 ms, and together with a retry count of 0 the call is sent
            // once.
            long toMillis = TimeUnit.MILLISECONDS.toMillis(0L);
            call.enqueue(null, new RetryHandler(0, toMillis), callback);
        }
        return call;
    }

    /**
     * Same as createEnqueueCall, but for a read, with the client's cache and callback mode 1.
     */
    public final GraphCall createEnqueueCallWithCache(QueryRootQuery query, Function1 onSuccess, Function1 onFailure) {
        GraphClient client = this.client;
        GraphCall call = null;
        if (client != null) {
            OkHttpClient httpClient = client.getHttpCallFactory();
            ScheduledThreadPoolExecutor executor = client.getDispatcher();
            HttpUrl url = client.getServerUrl();
            // The client's HTTP cache goes only to query calls; the mutation path above passes
            // none.
            okhttp3.Cache cache = client.getHttpCache();
            call = new RealQueryGraphCall(query, url, httpClient, executor, cache);
            ResultCallback callback = new ResultCallback(onSuccess, onFailure, 1);
            long toMillis = TimeUnit.MILLISECONDS.toMillis(0L);
            call.enqueue(null, new RetryHandler(0, toMillis), callback);
        }
        return call;
    }

}
