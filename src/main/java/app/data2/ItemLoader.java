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
import app.core.ArgumentUtils;
import app.selleza.SfmcConfigFunction;
import Bg.I_2;
import com.google.android.gms.internal.measurement.Z1_2;
import hg.A_2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import lg.d_2;
import mg.a_2;
import ng.j_2;
import Uh.B_2;
import vg.n_2;

final public class ItemLoader extends j_2 implements n_2 {

  public final Z1_2 database;

  public final int itemId;

  public final String path;

  public ItemLoader(Z1_2 database, int ident, String path, d_2 continuation) {
    super(2, continuation);
    this.database = database;
    this.itemId = ident;
    this.path = path;
  }

  @Override
  public final d_2 create(Object obj,
      d_2 continuation) {
    int i = this.itemId;
    String str = this.path;
    return new ItemLoader(this.database, i, str, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ItemLoader) create((B_2) obj,
        (d_2) obj2)).invokeSuspend(A_2.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
    I_2.f0(obj);

    Z1_2 db = this.database;
    AppDatabase appDatabase = (AppDatabase) db.e;
    long j = this.itemId;

    ItemsQueries itemsQueries = (ItemsQueries) appDatabase.itemsQueries;
    itemsQueries.getClass();
    PropertyMapper propertyMapper = new PropertyMapper(0);
    // Loads the item's extra properties, one name and value per row.
    ArrayList executeAsList = new ItemLookupQuery(itemsQueries, j, new StatementAdapter(15, propertyMapper),
                    (byte) 0).b();
    int mapCapacity = ig.C_2.f0(ig.q_2.k0(executeAsList, 10));
    if (mapCapacity < 16) {
        mapCapacity = 16;
      }
    LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);

        // When a property name repeats, the last row's value is kept.
        for (Object obj2 : executeAsList) {
          ItemExtraPropertiesTable tuple = (ItemExtraPropertiesTable) obj2;
          linkedHashMap.put(tuple.propertyName, tuple.value);
        }

    LinkedHashMap linkedHashMap2 = ig.B_2.t0(linkedHashMap);
    AppDatabase appDatabase8 = (AppDatabase) db.e;
    String joinedIdStr = null;
    String str = this.path;
    // Turns the id path into a path of the referenced items.
    if (str != null) {
      Iterable idList = (Iterable) Lh.o_2.I0(str, new String[]{"/"}, 0, 6);
      ArrayList arrayList = new ArrayList();
            for (Object obj3 : idList) {
              String pathSegment = (String) obj3;
              if (pathSegment.length() > 0) {
                arrayList.add(obj3);
              }
            }
      ArrayList arrayList2 = new ArrayList(ig.q_2.k0(arrayList, 10));
      Iterator it = arrayList.iterator();
            while (it.hasNext()) {
              arrayList2.add(Long.valueOf(Long.parseLong((String) it.next())));
            }
      ItemsQueries itemsQueries3 = (ItemsQueries) appDatabase8.itemsQueries;
      itemsQueries3.getClass();
      RowMapper rowMapper = new RowMapper(1);
      // One query fetches all items on the path; the map by id lets them be put back in path
      // order.
      ArrayList executeAsList2 = new ItemsQuery(itemsQueries3, arrayList2, new StatementAdapter(14, rowMapper))
                    .b();
      int mapCapacity2 = ig.C_2.f0(ig.q_2.k0(executeAsList2, 10));
      if (mapCapacity2 < 16) {
        mapCapacity2 = 16;
      }
      LinkedHashMap linkedHashMap3 = new LinkedHashMap(mapCapacity2);

            for (Object obj4 : executeAsList2) {
              linkedHashMap3.put(Long.valueOf(((ItemsTable) obj4).id), obj4);
            }
      ArrayList arrayList3 = new ArrayList();

            // Path ids with no matching item are skipped, so the rebuilt path can be shorter than
            // the input.
            for (Object obj5 : arrayList2) {
              ItemsTable itemsTable = (ItemsTable) linkedHashMap3.get(
                      Long.valueOf(((Number) obj5).longValue()));
              if (itemsTable != null) {
                arrayList3.add(itemsTable);
              }
            }

            joinedIdStr = ig.o_2.M0(arrayList3, "/", null, null, new SfmcConfigFunction(8), 30);
            if (joinedIdStr != null) {
                        // Wraps the joined names in slashes, for example "a/b" becomes "/a/b/".
                        joinedIdStr = ArgumentUtils.surround("/", joinedIdStr, "/");
      }
    }

    // joinedIdStr stays null when the item has no path.
    ItemMapper itemMapper = new ItemMapper(this.database, linkedHashMap2, joinedIdStr);
    ItemsQueries itemsQueries2 = (ItemsQueries) appDatabase8.itemsQueries;
    itemsQueries2.getClass();
    return new ItemLookupQuery(itemsQueries2, j, new StatementAdapter(12, itemMapper),
        '\0').c();
  }
}
