/*
 * Runs a single-row items lookup keyed by an event's schedule id, using the ItemsQueries held by
 * the enclosing ItemRepository. create rebuilds the body with the same repository and event for a
 * new continuation, and invoke creates that body and runs it at once. invokeSuspend completes
 * without suspending.
 */
package app.data2;

import app.data.ItemLookupQuery;
import app.data.ItemsQueries;
import app.data.RowMapper;
import app.data.StatementAdapter;
import app.db.model.EventsTable;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

final public class CacheClearer extends SuspendLambda implements Function2<Object, Object, Object> {

        /**
         * Supplies the schedule id used as the lookup key; it is set once at construction.
         */
        public final EventsTable event;

        /**
         * Repository whose itemsQueries field provides the query object.
         */
        public final ItemRepository this$0;

        public CacheClearer(ItemRepository itemRepository, EventsTable event, Continuation continuation) {
            super(2, continuation);
            this.this$0 = itemRepository;
            this.event = event;
        }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CacheClearer(this.this$0, this.event, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheClearer) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumption value carries a failure.
        ResultKt.throwOnFailure(obj);
        ItemsQueries itemsQueries = this.this$0.itemsQueries;
        long j = this.event.getScheduleId();
        RowMapper rowMapper = new RowMapper(0);
        // getClass acts as a null check, so a missing itemsQueries fails here with
        // NullPointerException before the query is built.
        itemsQueries.getClass();
        // Looks up a single row by the event's scheduleId and returns it, or null
        // when nothing matches.
        return new ItemLookupQuery(itemsQueries, j, new StatementAdapter(12, rowMapper), '\0').executeAsOneOrNull();
    }
}
