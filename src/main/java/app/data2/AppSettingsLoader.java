/*
 * Loads every row of the app-domain settings table and returns the rows as a name-to-value map
 * wrapped in InsensitiveCaseMap. create copies the database reference into a fresh instance bound
 * to a new continuation, invoke builds that instance and runs its invokeSuspend at once, and
 * invokeSuspend runs the query synchronously and returns the map without ever suspending.
 */
package app.data2;

import app.data.AppDatabase;
import app.data.AppDomainSettingsMapper;
import app.data.AppDomainSettingsQueries;
import app.data.StatementAdapter;
import app.db.model.AppDomainSettingsTable;
import kotlin.ResultKt;
import com.synotec.presents.data.model.InsensitiveCaseMap;
import kotlin.Unit;
import app.data.FixedQuery;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import java.util.LinkedHashMap;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

final public class AppSettingsLoader extends SuspendLambda implements Function2<Object, Object, Object> {

  public final ContentDatabase database;

  public AppSettingsLoader(ContentDatabase database, Continuation continuation) {
    super(2, continuation);
    this.database = database;
  }

  @Override
  public final Continuation create(
      Object obj,
      Continuation continuation) {
    return new AppSettingsLoader(this.database, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((AppSettingsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(
        Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the resumption value carries a failure; otherwise the value is not used.
    ResultKt.throwOnFailure(obj);
    AppDatabase appDatabase = this.database.database;
    AppDomainSettingsMapper mapper = new AppDomainSettingsMapper();
    AppDomainSettingsQueries propertyQueries = (AppDomainSettingsQueries) appDatabase.appDomainSettingsQueries;
    // Runs the fixed SELECT over all settings rows and maps each row through
    // AppDomainSettingsMapper; the query object also carries an id, a source file name and a query
    // label alongside the SQL.
    List settings = new FixedQuery(440561956, propertyQueries.getSettingsAll(), propertyQueries.getDriver(),
        "AppDomainSettings.sq", "selectAll",
        "SELECT\n    id,\n    name,\n    value,\n    last_mod,\n    last_updated\nFROM AppDomainSettingsTable",
        new StatementAdapter(0, mapper)).executeAsList();
    // Sizes the map from the row count with a floor of 16; for example 5 rows give 7, which is
    // raised to 16, while 30 rows give 41.
    int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(settings, 10));
    if (mapCapacity < 16) {
      mapCapacity = 16;
    }
    LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);

        // A later row with the same name overwrites the earlier value but keeps the key's first
        // insertion position.
        for (AppDomainSettingsTable tuple : (List<AppDomainSettingsTable>) settings) {
          linkedHashMap.put(tuple.getName(), tuple.getValue_());
        }

    // The wrapped map keeps the insertion order of the query rows.
    return new InsensitiveCaseMap(linkedHashMap);
  }
}
