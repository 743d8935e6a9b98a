package app.data2;

import app.data.AppDatabase;
import app.data.DatabaseObserver;
import app.data.ItemsQuery;
import app.data.KeywordMapper;
import app.data.StatementAdapter;
import app.db.model.KeywordsTable;
import Bg.I_2;
import com.synotec.presents.data.model.Keyword;
import com.google.android.gms.internal.measurement.Z1_2;
import hg.A_2;
import java.util.ArrayList;
import lg.d_2;
import mg.a_2;
import ng.j_2;
import Uh.B_2;
import vg.n_2;

final public class KeywordLoader extends j_2 implements n_2 {
        public final Z1_2 database;
        public final int eventId;

        public KeywordLoader(Z1_2 database, int eventId, d_2 continuation) {
            super(2, continuation);
            this.database = database;
            this.eventId = eventId;
        }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new KeywordLoader(this.database, this.eventId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((KeywordLoader) create((B_2) obj, (d_2) obj2)).invokeSuspend(A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = a_2.COROUTINE_SUSPENDED;
        I_2.f0(obj);
        AppDatabase appDatabase = (AppDatabase) this.database.e;
        long j = this.eventId;
        Long valueOf = Long.valueOf(j);
        DatabaseObserver databaseObserver = (DatabaseObserver) appDatabase.keywordQueries;

        databaseObserver.getClass();
        KeywordMapper mapper = new KeywordMapper(0);
        ArrayList executeAsList = new ItemsQuery(databaseObserver, valueOf, new StatementAdapter(21, mapper)).b();
        ArrayList arrayList = new ArrayList(ig.q_2.k0(executeAsList, 10));
            for (Object objectKeyword : executeAsList) {
                KeywordsTable keywordsTable = (KeywordsTable) objectKeyword;

                Keyword keyword;
                // A keyword written like "{name}" is stored as "name" and flagged true; any other
                // keyword is kept as it is and flagged false.
                if (Lh.v_2.g0(keywordsTable.keyword, "{", false) && Lh.v_2.W(keywordsTable.keyword, "}", false)) {
                    keyword = new Keyword(Lh.o_2.C0(Lh.o_2.B0(keywordsTable.keyword, "{"), "}"), true);
                } else {
                    keyword = new Keyword(keywordsTable.keyword, false);
                }

                arrayList.add(keyword);
            }
        return arrayList;
    }
}
