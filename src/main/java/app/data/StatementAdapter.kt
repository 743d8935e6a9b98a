package app.data

import Je.a_2
import Je.k_2
import app.db.model.AppDomainSettingsTable
import app.db.model.EventsTable
import app.db.model.ItemExtraPropertiesTable
import app.db.model.ItemKeywordsTable
import app.db.model.ItemRelationshipsTable
import app.db.model.ItemsTable
import app.db.model.KeywordsTable
import app.db.model.LocationsTable

// Depending on caseId, either maps a cursor row through the wrapped mapper or binds the wrapped row or query arguments.
class StatementAdapter(
    val caseId: Int,
    val target: Any,
) : ((Any?) -> Any?) {
    /**
     * Cursor cases read columns by zero-based index, binder cases set parameters by one-based
     * index; a !! marks a column that must not be null, so a null there throws instead of reaching
     * the mapper.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        // Columns 0..4 go to a five-argument mapper; columns 0, 1 and 3 are required.
        0 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, String, String?, String, String?) -> Any?)(cursor.c(0)!!, cursor.d(1)!!, cursor.d(2), cursor.d(3)!!, cursor.d(4)) }
        1 -> { with (p1 as k_2) { with(this@StatementAdapter.target as AppDomainSettingsTable) { f(1, id); a(2, name); a(3, value_); a(4, lastMod); a(5, lastUpdated) } }; Unit }
        // Fifteen columns: longs at 6..9 and doubles at 11 and 12 are nullable, so rows from an
        // outer join or with optional values still map.
        2 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, String, String?, String, String?, String, Long?, Long?, Long?, Long?, String?, Double?, Double?, String?, String?) -> Any?)(cursor.c(0)!!, cursor.d(1)!!, cursor.d(2), cursor.d(3)!!, cursor.d(4), cursor.d(5)!!, cursor.c(6), cursor.c(7), cursor.c(8), cursor.c(9), cursor.d(10), cursor.b(11), cursor.b(12), cursor.d(13), cursor.d(14)) }
        // Builds the row object directly instead of calling target, so target is unused here; only
        // column 5 and the last text column may be null.
        3 -> { val cursor = p1 as a_2; EventsTable(cursor.c(0)!!, cursor.c(1)!!, cursor.c(2)!!, cursor.c(3)!!, cursor.c(4)!!, cursor.c(5), cursor.d(6)!!, cursor.d(7)) }
        4 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, String, String?, String, String?, String, Long?, Long?, Long?, Long?, String?, Double?, Double?, String?, String?) -> Any?)(cursor.c(0)!!, cursor.d(1)!!, cursor.d(2), cursor.d(3)!!, cursor.d(4), cursor.d(5)!!, cursor.c(6), cursor.c(7), cursor.c(8), cursor.c(9), cursor.d(10), cursor.b(11), cursor.b(12), cursor.d(13), cursor.d(14)) }
        // Parameter order must match the statement's placeholders: id first, lastUpdated eighth.
        5 -> { with (p1 as k_2) { with(this@StatementAdapter.target as EventsTable) { f(1, id); f(2, itemId); f(3, scheduleId); f(4, startTime); f(5, endTime); f(6, locationId); a(7, lastMod); a(8, lastUpdated) } }; Unit }
        6 -> { (p1 as k_2).f(1, (this@StatementAdapter.target as ItemLookupQuery).itemId); Unit }
        7 -> { (p1 as k_2).f(1, (this@StatementAdapter.target as ItemLookupQuery).itemId); Unit }
        // Nine placeholders; unpublished is bound as a long, not text.
        8 -> { with (p1 as k_2) { with(this@StatementAdapter.target as ItemsTable) { f(1, id); a(2, itemType); a(3, name); a(4, title); a(5, content); a(6, imageUrl); f(7, unpublished); a(8, lastMod); a(9, lastUpdated) } }; Unit }
        9 -> { with (p1 as k_2) { with(this@StatementAdapter.target as ItemExtraPropertiesTable) { f(1, id); f(2, itemId); a(3, propertyName); a(4, value_); a(5, lastMod); a(6, lastUpdated) } }; Unit }
        10 -> { with (p1 as k_2) { with(this@StatementAdapter.target as ItemRelationshipsTable) { f(1, id); f(2, childId); f(3, parentId); a(4, path); f(5, rank); a(6, lastMod); a(7, lastUpdated) } }; Unit }
        11 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, Long, Long?, Long, String, String, String?) -> Any?)(cursor.c(0)!!, cursor.c(1)!!, cursor.c(2), cursor.c(3)!!, cursor.d(4)!!, cursor.d(5)!!, cursor.d(6)) }
        12 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, String, String?, String, String?, String, Long, String, String?) -> Any?)(cursor.c(0)!!, cursor.d(1)!!, cursor.d(2), cursor.d(3)!!, cursor.d(4), cursor.d(5)!!, cursor.c(6)!!, cursor.d(7)!!, cursor.d(8)) }
        13 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, Long, Long?, Long, String, String, String?) -> Any?)(cursor.c(0)!!, cursor.c(1)!!, cursor.c(2), cursor.c(3)!!, cursor.d(4)!!, cursor.d(5)!!, cursor.d(6)) }
        14 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, String, String?, String, String?, String, Long, String, String?) -> Any?)(cursor.c(0)!!, cursor.d(1)!!, cursor.d(2), cursor.d(3)!!, cursor.d(4), cursor.d(5)!!, cursor.c(6)!!, cursor.d(7)!!, cursor.d(8)) }
        15 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, Long, String, String, String?, String) -> Any?)(cursor.c(0)!!, cursor.c(1)!!, cursor.d(2)!!, cursor.d(3)!!, cursor.d(4), cursor.d(5)!!) }
        // filterValue holds a single nullable Long here; a list in this case would fail the cast.
        16 -> { (p1 as k_2).f(1, (this@StatementAdapter.target as ItemsQuery).filterValue as Long?); Unit }
        17 -> { (p1 as k_2).f(1, (this@StatementAdapter.target as IdLookupQuery).id); Unit }
        18 -> { (p1 as k_2).f(1, (this@StatementAdapter.target as IdLookupQuery).id); Unit }
        19 -> { (p1 as k_2).f(1, (this@StatementAdapter.target as IdLookupQuery).id); Unit }
        // Binds each list element in turn, so the statement needs exactly one placeholder per
        // element: a list [4, 9] sets parameter 1 to 4 and 2 to 9. An empty list binds nothing,
        // and a non-Number element throws.
        20 -> { val st = p1 as k_2; val q = this@StatementAdapter.target as ItemsQuery; (q.filterValue as ArrayList<*>).forEachIndexed { i, v -> st.f(i + 1, (v as Number).toLong()) }; Unit }
        21 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, String, String?, String) -> Any?)(cursor.c(0)!!, cursor.d(1)!!, cursor.d(2), cursor.d(3)!!) }
        22 -> { with (p1 as k_2) { with(this@StatementAdapter.target as ItemKeywordsTable) { f(1, id); f(2, itemId); f(3, keywordId); a(4, lastMod); a(5, lastUpdated) } }; Unit }
        23 -> { with (p1 as k_2) { with(this@StatementAdapter.target as KeywordsTable) { f(1, id); a(2, keyword); a(3, lastMod); a(4, lastUpdated) } }; Unit }
        24 -> { (p1 as k_2).f(1, (this@StatementAdapter.target as ItemsQuery).filterValue as Long?); Unit }
        25 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, Long, String, String?) -> Any?)(cursor.c(0)!!, cursor.c(1)!!, cursor.d(2)!!, cursor.d(3)) }
        // Columns 3 and 4 are required doubles, read with b rather than the nullable long reader
        // c.
        26 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, Long, String, Double, Double, String, String?, String, String?) -> Any?)(cursor.c(0)!!, cursor.c(1)!!, cursor.d(2)!!, cursor.b(3)!!, cursor.b(4)!!, cursor.d(5)!!, cursor.d(6), cursor.d(7)!!, cursor.d(8)) }
        // Longitude and latitude are bound with c, the double setter, at positions 3 and 4.
        27 -> { with (p1 as k_2) { with(this@StatementAdapter.target as LocationsTable) { f(1, id); f(2, itemId); c(3, longitude); c(4, latitude); a(5, description); a(6, name); a(7, title); a(8, lastMod); a(9, lastUpdated) } }; Unit }
        28 -> { (p1 as k_2).f(1, (this@StatementAdapter.target as IdLookupQuery).id); Unit }
        else -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (String, String) -> Any?)(cursor.d(0)!!, cursor.d(1)!!) }
    }
}
