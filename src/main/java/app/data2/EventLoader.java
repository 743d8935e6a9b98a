package app.data2;

import app.data.EventMapper;
import app.data.EventsQuery;
import app.data.LastUpdateQueries;
import app.data.StatementAdapter;
import app.db.model.GetEventsForItemId;
import Bg.I_2;
import com.synotec.presents.data.model.Event;
import com.synotec.presents.data.model.EventMappersKt;
import hg.A_2;
import java.util.ArrayList;
import lg.d_2;
import mg.a_2;
import ng.j_2;
import Uh.B_2;
import vg.n_2;

final public class EventLoader extends j_2 implements n_2 {

        public final ItemRepository repo;
        public final int eventId;

        /**
         * The event id is widened to long when the query runs.
         */
        public EventLoader(ItemRepository itemRepository, int eventId, d_2 continuation) {
            super(2, continuation);
            this.repo = itemRepository;
            this.eventId = eventId;
        }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EventLoader) create((B_2) obj, (d_2) obj2)).invokeSuspend(A_2.a);
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new EventLoader(this.repo, this.eventId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        I_2.f0(obj);
        LastUpdateQueries lastUpdateQueries = this.repo.fileSources;
        long loader = this.eventId;
        Long valueOf = Long.valueOf(loader);
        lastUpdateQueries.getClass();
        EventMapper eventMapper = new EventMapper(0);
        // Loads every stored event row for the given id through the event mapper.
        ArrayList executeAsList = new EventsQuery(lastUpdateQueries, valueOf, new StatementAdapter(2, eventMapper), (byte) 0).b();
        ArrayList arrayList = new ArrayList();
            // Rows that mapEvent turns into null are dropped, so the result can be shorter than
            // the query result and is empty when no row maps.
            for (Object eventFromDb : executeAsList) {
                Event event = EventMappersKt.mapToEvent((GetEventsForItemId) eventFromDb);
                if (event != null) {
                    arrayList.add(event);
                }
            }
        return arrayList;
    }
}
