/*
 * SQLDelight query that looks up rows by one primitive long id and runs one of four fixed
 * statements. Mode 0 reads item relationships by id, mode 1 reads extra properties by itemId, mode
 * 2 reads the item itself, and mode 3 reads a location by itemId. Each constructor sets both the
 * mode and the matching listener list, so mode and the type of queries always agree. execute casts
 * queries according to mode and uses a different StatementAdapter binder for each statement.
 */
package app.data;

import com.squareup.sqldelight.TransacterImpl;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import app.database.queries.VenueQueries;

public final class ItemLookupQuery extends com.squareup.sqldelight.Query {
    // Selects which query this instance runs.
    public final int mode;
    /**
     * This is typed broadly because it holds ItemsQueries for modes 0 to 2 and VenueQueries for
     * mode 3.
     */
    public final TransacterImpl queries;
    public final long id;

    public ItemLookupQuery(ItemsQueries queries, long id, StatementAdapter mapper) {
        super(queries.getInternalItem, mapper);
        this.mode = 0;
        this.queries = queries;
        this.id = id;
    }

    @Override
    public com.squareup.sqldelight.db.SqlCursor execute() {
        switch (mode) {
            case 0:
                // The SQL text never changes, so a constant identifier can name the statement.
                // Because id is a primitive long, the filter is always = and never IS.
                return ((ItemsQueries) queries).driver.executeQuery(1024123661, "SELECT\n    id, childId, parentId, rank, last_mod, last_updated, path\nFROM ItemRelationshipsTable WHERE id = ?", 1, (Function1) new StatementAdapter(17, this));
            case 1:
                return ((ItemsQueries) queries).driver.executeQuery(1977208723, "SELECT\n    id, itemId, propertyName, value, last_mod, last_updated\nFROM ItemExtraPropertiesTable WHERE itemId = ?", 1, (Function1) new StatementAdapter(18, this));
            case 2:
                return ((ItemsQueries) queries).driver.executeQuery(-875742288, "SELECT\n    id, itemType, name, title, content, imageUrl, unpublished, last_mod, last_updated\nFROM ItemsTable WHERE id = ?", 1, (Function1) new StatementAdapter(19, this));
            default:
                // Only the VenueQueries constructor sets mode 3, so this cast matches the stored
                // object.
                return ((VenueQueries) queries).driver.executeQuery(-169480475, "SELECT\n    id,\n    itemId,\n    description,\n    latitude,\n    longitude,\n    name,\n    title,\n    last_mod,\n    last_updated\nFROM LocationsTable WHERE itemId = ?", 1, (Function1) new StatementAdapter(28, this));
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 0:
                return "Items.sq:getInternalItem";
            case 1:
                return "Items.sq:getItemExtraProperties";
            case 2:
                return "Items.sq:getItem";
            default:
                return "Locations.sq:findLocation";
        }
    }

    // The extra parameter only selects this overload.
    public ItemLookupQuery(ItemsQueries queries, long id, StatementAdapter mapper, char variant) {
        // The char overload gives mode 2, the single-item lookup on getItem.
        super(queries.getItem, mapper);
        this.mode = 2;
        this.queries = queries;
        this.id = id;
    }

    // The extra parameter only selects this overload.
    public ItemLookupQuery(ItemsQueries queries, long id, StatementAdapter mapper, byte variant) {
        // The byte overload gives mode 1, the extra-properties lookup on getItemExtraProperties.
        super(queries.getItemExtraProperties, mapper);
        this.mode = 1;
        this.queries = queries;
        this.id = id;
    }

    public ItemLookupQuery(VenueQueries queries, long id, StatementAdapter mapper) {
        super(queries.findLocation, mapper);
        this.mode = 3;
        this.queries = queries;
        this.id = id;
    }
}
