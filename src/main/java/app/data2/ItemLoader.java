/*
 * Loads one item by id, together with its extra properties and, when a slash-separated id path is
 * given, a readable path built from the names of the items on that path. Three queries run in
 * order: the property rows into a name-to-value map, the path items by their id list, and the item
 * row itself. ItemMapper turns the item row into the result using the map and the name path. The
 * result is the mapped item, or null when the lookup finds no row; no step suspends.
 */
package app.data2;

import app.data.AppDatabase;
import app.data.ItemLookupQuery;
import app.data.ItemsQueries;
import app.data.ItemsQuery;
import app.data.PropertyMapper;
import app.data.RowMapper;
import app.data.StatementAdapter;
import app.db.model.ItemExtraPropertiesTable;
import app.db.model.ItemsTable;
import kotlin.ResultKt;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

final public class ItemLoader extends SuspendLambda implements Function2<Object, Object, Object> {

  public final ContentDatabase database;

  /**
   * Widened to long and used as the key for both lookups of this item.
   */
  public final int itemId;

  /**
   * Optional id path such as /3/7/; when it is null, the name-path step is skipped and ItemMapper
   * gets a null path.
   */
  public final String path;

  public ItemLoader(ContentDatabase database, int ident, String path, Continuation continuation) {
    super(2, continuation);
    this.database = database;
    this.itemId = ident;
    this.path = path;
  }

  /**
   * Copies the id, path and database into a fresh body bound to the new continuation.
   */
  @Override
  public final Continuation create(Object obj,
      Continuation continuation) {
    int i = this.itemId;
    String str = this.path;
    return new ItemLoader(this.database, i, str, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ItemLoader) create((CoroutineScope) obj,
        (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the resumption value carries a failure.
    ResultKt.throwOnFailure(obj);

    ContentDatabase db = this.database;
    AppDatabase appDatabase = db.database;
    long j = this.itemId;

    ItemsQueries itemsQueries = (ItemsQueries) appDatabase.itemsQueries;
    // getClass acts as a null check, so a missing itemsQueries fails with NullPointerException.
    itemsQueries.getClass();
    PropertyMapper propertyMapper = new PropertyMapper(0);
    // Uses the same lookup query class as the final item fetch, but with a property-row adapter,
    // so it returns the item's extra property rows.
    List executeAsList = new ItemLookupQuery(itemsQueries, j, new StatementAdapter(15, propertyMapper),
                    (byte) 0).executeAsList();
    // Map capacity follows the row count with a floor of 16; for example 4 rows give 6, which is
    // raised to 16.
    int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(executeAsList, 10));
    if (mapCapacity < 16) {
        mapCapacity = 16;
      }
    LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);

        for (Object obj2 : executeAsList) {
          ItemExtraPropertiesTable tuple = (ItemExtraPropertiesTable) obj2;
          // If two rows share a property name, the later value wins.
          linkedHashMap.put(tuple.getPropertyName(), tuple.getValue_());
        }

    // Copies the properties into a second map; that copy goes to ItemMapper, which may add keys to
    // it.
    LinkedHashMap linkedHashMap2 = new LinkedHashMap(linkedHashMap);
    AppDatabase appDatabase8 = db.database;
    String joinedIdStr = null;
    String str = this.path;
    // Turns the id path into a path of the referenced items.
    if (str != null) {
      // Splits on every slash, so leading and trailing slashes give empty segments, which the next
      // loop drops; for example /3/7/ splits into "", 3, 7 and "".
      Iterable idList = StringsKt.split(str, new String[]{"/"}, false, 0);
      ArrayList arrayList = new ArrayList();
            for (Object obj3 : idList) {
              String pathSegment = (String) obj3;
              if (pathSegment.length() > 0) {
                arrayList.add(obj3);
              }
            }
      ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
      Iterator it = arrayList.iterator();
            while (it.hasNext()) {
              // parseLong throws NumberFormatException on any non-numeric segment, such as a/3,
              // and that aborts the whole load.
              arrayList2.add(Long.valueOf(Long.parseLong((String) it.next())));
            }
      ItemsQueries itemsQueries3 = (ItemsQueries) appDatabase8.itemsQueries;
      itemsQueries3.getClass();
      RowMapper rowMapper = new RowMapper(1);
      // Fetches all items whose ids are in the path list in a single query; row order is not
      // relied on.
      List executeAsList2 = new ItemsQuery(itemsQueries3, arrayList2, new StatementAdapter(14, rowMapper))
                    .executeAsList();
      int mapCapacity2 = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(executeAsList2, 10));
      if (mapCapacity2 < 16) {
        mapCapacity2 = 16;
      }
      LinkedHashMap linkedHashMap3 = new LinkedHashMap(mapCapacity2);

            for (Object obj4 : executeAsList2) {
              // Indexes the rows by id so that path order can be rebuilt next.
              linkedHashMap3.put(Long.valueOf(((ItemsTable) obj4).getId()), obj4);
            }
      ArrayList arrayList3 = new ArrayList();

            // Walks the ids in path order and drops ids with no row; for example, path 3/9/7 with
            // no row for 9 yields items 3 and 7.
            for (Object obj5 : arrayList2) {
              ItemsTable itemsTable = (ItemsTable) linkedHashMap3.get(
                      Long.valueOf(((Number) obj5).longValue()));
              if (itemsTable != null) {
                arrayList3.add(itemsTable);
              }
            }

            // Joins item names with slashes; the limit of -1 means no truncation, so the ...
            // marker is never added; for example, names A and B give A/B.
            joinedIdStr = CollectionsKt.joinToString(arrayList3, "/", "", "", -1, "...", (Function1<ItemsTable, String>) row -> row.getName());
            if (joinedIdStr != null) {
                        // Wraps the joined names in slashes, so A/B becomes /A/B/, and a path with
                        // no matching items gives //.
                        joinedIdStr = "/" + joinedIdStr + "/";
      }
    }

    // The mapper gets the copied property map and the name path, which stays null when path was
    // null.
    ItemMapper itemMapper = new ItemMapper(this.database, linkedHashMap2, joinedIdStr);
    ItemsQueries itemsQueries2 = (ItemsQueries) appDatabase8.itemsQueries;
    itemsQueries2.getClass();
    // Returns the mapped item, or null when the lookup finds no row for this id.
    return new ItemLookupQuery(itemsQueries2, j, new StatementAdapter(12, itemMapper),
        '\0').executeAsOneOrNull();
  }
}
