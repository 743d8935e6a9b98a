package app.data2;

import app.data.AppDatabase;
import app.data.AppDomainSettingsMapper;
import app.data.AppDomainSettingsQueries;
import app.data.StatementAdapter;
import app.db.model.AppDomainSettingsTable;
import Bg.I_2;
import com.synotec.presents.data.model.InsensitiveCaseMap;
import com.google.android.gms.internal.measurement.Z1_2;
import hg.A_2;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import lg.d_2;
import mg.a_2;
import ng.j_2;
import Uh.B_2;
import vg.n_2;

final public class AppSettingsLoader extends j_2 implements n_2 {

  public final Z1_2 database;

  public AppSettingsLoader(Z1_2 database, d_2 continuation) {
    super(2, continuation);
    this.database = database;
  }

  @Override
  public final d_2 create(
      Object obj,
      d_2 continuation) {
    return new AppSettingsLoader(this.database, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((AppSettingsLoader) create((B_2) obj, (d_2) obj2)).invokeSuspend(
        A_2.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
    I_2.f0(obj);
    AppDatabase appDatabase = (AppDatabase) this.database.e;
    AppDomainSettingsMapper mapper = new AppDomainSettingsMapper();
    AppDomainSettingsQueries propertyQueries = (AppDomainSettingsQueries) appDatabase.itemPropertiesQueries;
    // Reads every AppDomainSettings row; the number is the query's key and must stay unique among
    // queries.
    ArrayList settings = Nc.b_2.l(440561956, propertyQueries.listeners, propertyQueries.driver,
        "AppDomainSettings.sq", "selectAll",
        "SELECT\n    id,\n    name,\n    value,\n    last_mod,\n    last_updated\nFROM AppDomainSettingsTable",
        new StatementAdapter(0, mapper)).b();
    // The map is sized from the row count (with 10 as the default when the size is unknown) and
    // never below 16, so small results do not force a resize.
    int mapCapacity = ig.C_2.f0(ig.q_2.k0(settings, 10));
    if (mapCapacity < 16) {
      mapCapacity = 16;
    }
    LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);

        // A later row with the same name overwrites an earlier one, so the last row wins on
        // duplicates.
        for (AppDomainSettingsTable tuple : (ArrayList<AppDomainSettingsTable>) settings) {
          linkedHashMap.put(tuple.name, tuple.value);
        }

    // The wrapper makes name lookups ignore case.
    return new InsensitiveCaseMap(linkedHashMap);
  }
}
