/*
 * Loads the events linked to one id and converts each database row into an Event, dropping rows
 * the converter rejects. create makes a fresh body with the same database and id, invoke builds
 * that body and runs it at once, and invokeSuspend runs the query synchronously and returns an
 * ArrayList.
 */
package app.data2;

import app.data.EventMapper;
import app.data.EventsQuery;
import app.data.EventsQueries;
import app.data.StatementAdapter;
import app.db.model.GetEventsForItemId;
import kotlin.ResultKt;
import com.synotec.presents.data.model.Event;
import com.synotec.presents.data.model.EventMappersKt;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

final public class EventLoader extends SuspendLambda implements Function2<Object, Object, Object> {

        /**
         * Provides the events query object.
         */
        public final ContentDatabase repo;
        /**
         * Widened to long and boxed before it is bound as the query parameter.
         */
        public final int eventId;

        public EventLoader(ContentDatabase itemRepository, int eventId, Continuation continuation) {
            super(2, continuation);
            this.repo = itemRepository;
            this.eventId = eventId;
        }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EventLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EventLoader(this.repo, this.eventId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EventsQueries lastUpdateQueries = (EventsQueries) this.repo.database.eventsQueries;
        long loader = this.eventId;
        Long valueOf = Long.valueOf(loader);
        // getClass acts as a null check on the query object, failing with NullPointerException if
        // it is missing.
        lastUpdateQueries.getClass();
        EventMapper eventMapper = new EventMapper(0);
        // Binds the boxed id and returns every matching row as a GetEventsForItemId.
        List executeAsList = new EventsQuery(lastUpdateQueries, valueOf, new StatementAdapter(2, eventMapper), (byte) 0).executeAsList();
        ArrayList arrayList = new ArrayList();
            for (Object eventFromDb : executeAsList) {
                // mapToEvent may return null, and those rows are skipped; for example, three rows
                // with one null mapping give two events.
                Event event = EventMappersKt.mapToEvent((GetEventsForItemId) eventFromDb);
                if (event != null) {
                    arrayList.add(event);
                }
            }
        // Returns an empty list when no rows match.
        return arrayList;
    }
}
