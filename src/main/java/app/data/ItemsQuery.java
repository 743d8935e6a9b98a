/*
 * SQLDelight query with three lookups that share one Serializable argument. Mode 0 reads
 * relationships by a nullable parentId Long, mode 1 reads items whose id is in an ArrayList, and
 * mode 2 reads the keywords linked to an item. The constructor chosen decides both the mode and
 * what argument holds, and execute casts both argument and queries to match. The SQL is rebuilt on
 * every call, so the identifier is null.
 */
package app.data;

import com.squareup.sqldelight.TransacterImpl;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.io.Serializable;
import java.util.ArrayList;

public final class ItemsQuery extends com.squareup.sqldelight.Query {
    // Selects which query this instance runs.
    public final int mode;
    public final TransacterImpl queries;
    /**
     * This holds a Long in modes 0 and 2 and an ArrayList in mode 1.
     */
    public final Serializable argument;

    public ItemsQuery(ItemsQueries queries, Long parentId, StatementAdapter mapper) {
        super(queries.getChildItems, mapper);
        this.mode = 0;
        this.queries = queries;
        this.argument = parentId;
    }

    @Override
    public com.squareup.sqldelight.db.SqlCursor execute() {
        switch (mode) {
            case 0:
                // A null parentId turns the test into IS ?, so rows with a null parentId match.
                return ((ItemsQueries) this.queries).driver.executeQuery(null, StringsKt.trimMargin("\n    |SELECT\n    |    id, childId, parentId, rank, last_mod, last_updated, path\n    |FROM ItemRelationshipsTable WHERE parentId " + (this.argument == null ? "IS" : "=") + " ?\n    ", "|"), 1, (Function1) new StatementAdapter(16, this));
            case 1: {
                ArrayList ids = (ArrayList) this.argument;
                ItemsQueries itemsQueries = (ItemsQueries) this.queries;
                // The placeholder list comes from argumentsFor, sized to the list. For example,
                // three ids declare three parameters, and the same count goes to executeQuery.
                String sql = StringsKt.trimMargin("\n      |SELECT\n      |    id, itemType, name, title, content, imageUrl, unpublished, last_mod, last_updated\n      |FROM ItemsTable WHERE id IN " + itemsQueries.argumentsFor(ids.size()) + "\n      ", "|");
                return itemsQueries.driver.executeQuery(null, sql, ids.size(), (Function1) new StatementAdapter(20, this));
            }
            default:
                // The WHERE clause tests the LEFT JOIN side. With itemId null, keywords that have
                // no link row also match.
                return ((KeywordsQueries) this.queries).driver.executeQuery(null, StringsKt.trimMargin("\n    |SELECT\n    |    KeywordsTable.id,\n    |    KeywordsTable.keyword,\n    |    KeywordsTable.last_mod,\n    |    KeywordsTable.last_updated\n    |FROM KeywordsTable\n    |LEFT JOIN ItemKeywordsTable ON KeywordsTable.id = ItemKeywordsTable.keywordId\n    |WHERE ItemKeywordsTable.itemId " + (this.argument == null ? "IS" : "=") + " ?\n    ", "|"), 1, (Function1) new StatementAdapter(24, this));
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 0:
                return "Items.sq:getChildItems";
            case 1:
                return "Items.sq:getItems";
            default:
                return "Keywords.sq:getItemKeywords";
        }
    }

    public ItemsQuery(KeywordsQueries queries, Long itemId, StatementAdapter mapper) {
        super(queries.getItemKeywords, mapper);
        this.mode = 2;
        this.queries = queries;
        this.argument = itemId;
    }

    /**
     * Mode 1 is chosen by the argument type ArrayList, not by an extra parameter.
     */
    public ItemsQuery(ItemsQueries queries, ArrayList ids, StatementAdapter mapper) {
        super(queries.getItems, mapper);
        this.mode = 1;
        this.queries = queries;
        this.argument = ids;
    }
}
