package app.gv.topics

import kotlinx.serialization.MissingFieldException

/**
 * A region and its topic id, as GvRegionSerializer reads them; [seenFields] is its mask of the
 * fields present (1 region, 2 topic_id), and topic_id is required, as the serialization plugin's
 * constructor has it.
 */
class GvRegion(seenFields: Int, val region: String?, topic_id: String?) {
    val topic_id: String =
        if (seenFields and 2 != 0 && topic_id != null) topic_id else throw MissingFieldException("topic_id", "GvRegion")
}
