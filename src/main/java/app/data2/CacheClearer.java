package app.data2;

import app.data.ItemLookupQuery;
import app.data.ItemsQueries;
import app.data.RowMapper;
import app.data.StatementAdapter;
import app.db.model.EventsTable;
import Bg.I_2;
import hg.A_2;
import lg.d_2;
import mg.a_2;
import ng.j_2;
import Uh.B_2;
import vg.n_2;

final public class CacheClearer extends j_2 implements n_2 {

        public final EventsTable event;

        public final ItemRepository this$0;

        /**
         * The arity of 2 matches invoke, which takes a scope and a continuation.
         */
        public CacheClearer(ItemRepository itemRepository, EventsTable event, d_2 continuation) {
            super(2, continuation);
            this.this$0 = itemRepository;
            this.event = event;
        }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        // Each run gets a fresh instance that carries the same repository and event, so a
        // coroutine block can be restarted.
        return new CacheClearer(this.this$0, this.event, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheClearer) create((B_2) obj, (d_2) obj2)).invokeSuspend(A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = a_2.COROUTINE_SUSPENDED;
        I_2.f0(obj);
        ItemsQueries itemsQueries = this.this$0.itemsQueries;
        long j = this.event.scheduleId;
        RowMapper rowMapper = new RowMapper(0);
        itemsQueries.getClass();
        // Looks up a single row by the event's scheduleId and returns it, or whatever c() gives
        // when nothing matches.
        return new ItemLookupQuery(itemsQueries, j, new StatementAdapter(12, rowMapper), '\0').c();
    }
}
