/*
 * Serves as one function type for many statement callbacks, with caseId picking the behaviour.
 * Mapper cases take a SqlCursor, read columns by zero-based index, pass them to target, which is a
 * row-building function, and return its result. Binder cases take a SqlPreparedStatement, bind
 * fields of target, which is a table row or query object, to one-based parameters, and return
 * Unit. The caller must pair each caseId with the right kinds of p1 and target, because a mismatch
 * only shows up as a ClassCastException at run time.
 */
package app.data

import com.squareup.sqldelight.db.SqlCursor as a_2
import com.squareup.sqldelight.db.SqlPreparedStatement as k_2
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
     * Columns read with !! must be non-null in the result set or a NullPointerException is thrown;
     * the other columns reach target as null.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, String, String?, String, String?) -> Any?)(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2), cursor.getString(3)!!, cursor.getString(4)) }
        1 -> { with (p1 as k_2) { with(this@StatementAdapter.target as AppDomainSettingsTable) { bindLong(1, id); bindString(2, name); bindString(3, value_); bindString(4, last_mod); bindString(5, last_updated) } }; Unit }
        // Cases 2 and 4 are the same fifteen-column mapper; columns 11 and 12 are read as nullable
        // doubles.
        2 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, String, String?, String, String?, String, Long?, Long?, Long?, Long?, String?, Double?, Double?, String?, String?) -> Any?)(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2), cursor.getString(3)!!, cursor.getString(4), cursor.getString(5)!!, cursor.getLong(6), cursor.getLong(7), cursor.getLong(8), cursor.getLong(9), cursor.getString(10), cursor.getDouble(11), cursor.getDouble(12), cursor.getString(13), cursor.getString(14)) }
        // Unlike the other mappers, this one builds an EventsTable directly, so target is ignored;
        // column 5 is the only nullable one.
        3 -> { val cursor = p1 as a_2; EventsTable(cursor.getLong(0)!!, cursor.getLong(1)!!, cursor.getLong(2)!!, cursor.getLong(3)!!, cursor.getLong(4)!!, cursor.getLong(5), cursor.getString(6)!!, cursor.getString(7)!!) }
        4 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, String, String?, String, String?, String, Long?, Long?, Long?, Long?, String?, Double?, Double?, String?, String?) -> Any?)(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2), cursor.getString(3)!!, cursor.getString(4), cursor.getString(5)!!, cursor.getLong(6), cursor.getLong(7), cursor.getLong(8), cursor.getLong(9), cursor.getString(10), cursor.getDouble(11), cursor.getDouble(12), cursor.getString(13), cursor.getString(14)) }
        // Binds all eight EventsTable fields; parameter order must match the placeholders of the
        // statement it is used with.
        5 -> { with (p1 as k_2) { with(this@StatementAdapter.target as EventsTable) { bindLong(1, id); bindLong(2, itemId); bindLong(3, scheduleId); bindLong(4, startTime); bindLong(5, endTime); bindLong(6, locationId); bindString(7, last_mod); bindString(8, last_updated) } }; Unit }
        // Cases 6 and 7 bind the same EventsQuery id to parameter 1.
        6 -> { (p1 as k_2).bindLong(1, (this@StatementAdapter.target as EventsQuery).id); Unit }
        7 -> { (p1 as k_2).bindLong(1, (this@StatementAdapter.target as EventsQuery).id); Unit }
        8 -> { with (p1 as k_2) { with(this@StatementAdapter.target as ItemsTable) { bindLong(1, id); bindString(2, itemType); bindString(3, name); bindString(4, title); bindString(5, content); bindString(6, imageUrl); bindLong(7, unpublished); bindString(8, lastMod); bindString(9, lastUpdated) } }; Unit }
        9 -> { with (p1 as k_2) { with(this@StatementAdapter.target as ItemExtraPropertiesTable) { bindLong(1, id); bindLong(2, itemId); bindString(3, propertyName); bindString(4, value_); bindString(5, last_mod); bindString(6, last_updated) } }; Unit }
        10 -> { with (p1 as k_2) { with(this@StatementAdapter.target as ItemRelationshipsTable) { bindLong(1, id); bindLong(2, childId); bindLong(3, parentId); bindString(4, path); bindLong(5, rank); bindString(6, lastMod); bindString(7, lastUpdated) } }; Unit }
        // Cases 11 and 13 share one seven-column mapper, and cases 12 and 14 share one nine-column
        // mapper.
        11 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, Long, Long?, Long, String, String, String?) -> Any?)(cursor.getLong(0)!!, cursor.getLong(1)!!, cursor.getLong(2), cursor.getLong(3)!!, cursor.getString(4)!!, cursor.getString(5)!!, cursor.getString(6)) }
        12 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, String, String?, String, String?, String, Long, String, String?) -> Any?)(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2), cursor.getString(3)!!, cursor.getString(4), cursor.getString(5)!!, cursor.getLong(6)!!, cursor.getString(7)!!, cursor.getString(8)) }
        13 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, Long, Long?, Long, String, String, String?) -> Any?)(cursor.getLong(0)!!, cursor.getLong(1)!!, cursor.getLong(2), cursor.getLong(3)!!, cursor.getString(4)!!, cursor.getString(5)!!, cursor.getString(6)) }
        14 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, String, String?, String, String?, String, Long, String, String?) -> Any?)(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2), cursor.getString(3)!!, cursor.getString(4), cursor.getString(5)!!, cursor.getLong(6)!!, cursor.getString(7)!!, cursor.getString(8)) }
        15 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, Long, String, String, String?, String) -> Any?)(cursor.getLong(0)!!, cursor.getLong(1)!!, cursor.getString(2)!!, cursor.getString(3)!!, cursor.getString(4), cursor.getString(5)!!) }
        // Cases 16 and 24 cast argument to Long?, so a null argument binds SQL NULL, while a
        // non-Long argument, such as the list that case 20 expects, throws ClassCastException.
        16 -> { (p1 as k_2).bindLong(1, (this@StatementAdapter.target as ItemsQuery).argument as Long?); Unit }
        // Cases 17, 18, 19 and 28 all bind the ItemLookupQuery id to parameter 1.
        17 -> { (p1 as k_2).bindLong(1, (this@StatementAdapter.target as ItemLookupQuery).id); Unit }
        18 -> { (p1 as k_2).bindLong(1, (this@StatementAdapter.target as ItemLookupQuery).id); Unit }
        19 -> { (p1 as k_2).bindLong(1, (this@StatementAdapter.target as ItemLookupQuery).id); Unit }
        // Binds list elements to consecutive parameters starting at 1 and converts any Number to
        // Long; for [5, 9, 12], parameters 1, 2 and 3 get 5, 9 and 12. The statement needs one
        // placeholder per element, an empty list binds nothing, and a null or non-numeric element
        // throws.
        20 -> { val st = p1 as k_2; val q = this@StatementAdapter.target as ItemsQuery; (q.argument as ArrayList<*>).forEachIndexed { i, v -> st.bindLong(i + 1, (v as Number).toLong()) }; Unit }
        21 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, String, String?, String) -> Any?)(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2), cursor.getString(3)!!) }
        22 -> { with (p1 as k_2) { with(this@StatementAdapter.target as ItemKeywordsTable) { bindLong(1, id); bindLong(2, itemId); bindLong(3, keywordId); bindString(4, lastMod); bindString(5, lastUpdated) } }; Unit }
        23 -> { with (p1 as k_2) { with(this@StatementAdapter.target as KeywordsTable) { bindLong(1, id); bindString(2, keyword); bindString(3, lastMod); bindString(4, lastUpdated) } }; Unit }
        24 -> { (p1 as k_2).bindLong(1, (this@StatementAdapter.target as ItemsQuery).argument as Long?); Unit }
        25 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, Long, String, String?) -> Any?)(cursor.getLong(0)!!, cursor.getLong(1)!!, cursor.getString(2)!!, cursor.getString(3)) }
        // Nine columns; indexes 3 and 4 are read with getDouble and must be non-null.
        26 -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (Long, Long, String, Double, Double, String, String?, String, String?) -> Any?)(cursor.getLong(0)!!, cursor.getLong(1)!!, cursor.getString(2)!!, cursor.getDouble(3)!!, cursor.getDouble(4)!!, cursor.getString(5)!!, cursor.getString(6), cursor.getString(7)!!, cursor.getString(8)) }
        // Binds nine LocationsTable fields, with longitude and latitude bound as doubles at
        // parameters 3 and 4.
        27 -> { with (p1 as k_2) { with(this@StatementAdapter.target as LocationsTable) { bindLong(1, id); bindLong(2, itemId); bindDouble(3, longitude); bindDouble(4, latitude); bindString(5, description); bindString(6, name); bindString(7, title); bindString(8, lastMod); bindString(9, lastUpdated) } }; Unit }
        // Any caseId not listed, including negatives or values above 28, falls through to the
        // final two-string mapper, so a wrong caseId is not rejected but fails later on a cast.
        28 -> { (p1 as k_2).bindLong(1, (this@StatementAdapter.target as ItemLookupQuery).id); Unit }
        else -> { val cursor = p1 as a_2; (this@StatementAdapter.target as (String, String) -> Any?)(cursor.getString(0)!!, cursor.getString(1)!!) }
    }
}
