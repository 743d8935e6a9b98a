/*
 * Maps one input by the fixed kind: column 0 of a SqlCursor as a non-null string or long, Unit,
 * the input itself, empty preferences, its hash code, a null test, or a Chip cast.
 */
package app.data

import androidx.datastore.preferences.core.emptyPreferences
import com.squareup.sqldelight.db.SqlCursor
import com.google.android.material.chip.Chip

class LambdaAdapter(private val kind: Int) : (Any?) -> Any? {
    /**
     * Wrong input types throw ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0, 2 -> (p1 as SqlCursor).getString(0)!!
        1, 3 -> (p1 as SqlCursor).getLong(0)!!
        4, 12, 19 -> Unit
        5, 16 -> p1
        6, 7, 18 -> emptyPreferences()
        11, 13 -> p1.hashCode()
        17 -> p1 == null
        else -> p1 as Chip
    }
}
