/*
 * Maps a seven-value relationship row to GetInternalItem when variant is 0, otherwise to
 * GetChildItems, with identical field mapping.
 */
package app.data

import app.db.model.GetChildItems
import app.db.model.GetInternalItem
import kotlin.jvm.functions.Function7 as s_2

class LastUpdatedMapper(private val variant: Int): s_2<Long, Long, Long?, Long, String, String, String, Any>{

    /**
     * The second argument becomes childId, the fourth rank and the seventh path, so callers must
     * pass values in that order rather than the CREATE TABLE order.
     */
    override fun invoke(id: Long, Id: Long, parentId: Long?, id_: Long, lastMod: String, lastUpdated: String, path: String): Any = when(variant){
        0-> GetInternalItem(id=id, childId=Id, rank=id_,  parentId=parentId, last_mod=lastMod, last_updated=lastUpdated, path=path)
        else-> GetChildItems(id=id, childId=Id, rank=id_,  parentId=parentId, last_mod=lastMod, last_updated=lastUpdated, path=path)
    }
}
