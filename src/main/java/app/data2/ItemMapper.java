/*
 * Maps one nine-column item row into an Item. When the second column is exactly the string
 * Location, it looks up the location row with the same id and adds latitude and longitude text to
 * the extras map. It also turns the 0/1 column into a boolean and wraps the extras in
 * InsensitiveCaseMap.
 */
package app.data2;

import app.data.AppDatabase;
import app.data.ItemLookupQuery;
import app.data.RowMapper;
import app.data.StatementAdapter;
import app.database.queries.VenueQueries;
import app.db.model.LocationsTable;
import com.synotec.presents.data.model.InsensitiveCaseMap;
import com.synotec.presents.data.model.Item;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.functions.Function9;

final public class ItemMapper implements Function9<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object> {
    public final ContentDatabase database;
    /**
     * invoke writes into this map, so when one mapper is used for several rows, keys added for a
     * Location row stay for later rows.
     */
    public final LinkedHashMap extras;
    public final String path;

    public ItemMapper(ContentDatabase database, LinkedHashMap extras, String path) {
        this.database = database;
        this.extras = extras;
        this.path = path;
    }

    @Override
    public final Object invoke(Object idObj, Object obj, Object nameObj, Object obj2, Object obj3, Object imageUrlObj, Object obj4, Object obj5, Object obj6) {
        // The id is later narrowed to int for Item.
        long longValue = ((Long) idObj).longValue();
        String str = (String) nameObj;
        String imageUrl = (String) imageUrlObj;
        String str4 = (String) obj;
        String str6 = (String) obj2;
        String str7 = (String) obj3;
        long longValue2 = ((Long) obj4).longValue();
        String str8 = (String) obj5;
        String str9 = (String) obj6;
        ContentDatabase database = this.database;

        // getClass acts as a null check on the database field.
        database.getClass();
        Map extras = this.extras;
        // The match is case-sensitive, and a null type column throws NullPointerException here.
        if (str4.equals("Location")) {
            VenueQueries locationQueries = (VenueQueries) database.database.locationQueries;

            locationQueries.getClass();
            RowMapper rowMapper = new RowMapper(2);
            // Looks up the location using the item's own id as the key.
            LocationsTable locationsTable = (LocationsTable) new ItemLookupQuery(
                    locationQueries, longValue, new StatementAdapter(26, rowMapper)).executeAsOneOrNull();
            if (locationsTable != null) {
                // Coordinates are stored as their String.valueOf text.
                extras.put("latitude", String.valueOf(locationsTable.getLatitude()));
                extras.put("longitude", String.valueOf(locationsTable.getLongitude()));
            }
        }

        // The cast keeps only the low 32 bits; for example 4294967297 becomes 1.
        int i = (int) longValue;

        boolean z;
        // Only 0 and 1 are accepted, and any other value, such as 2, throws IllegalStateException.
        if (longValue2 != 0) {
            if (longValue2 != 1) {
                throw new IllegalStateException("Only '0' or '1' values are valid.");
            }

            z = true;
        } else {

            z = false;
        }

        // The argument order differs from the column order: the type column goes before the name,
        // and the path field comes from the loader.
        return new Item(i, imageUrl, str4, str, str6, this.path, z, str7, new InsensitiveCaseMap(extras));
    }
}
