/*
 * Wraps a string-keyed map of extra values. EMPTY is created once and shared by every caller.
 */
package app.image

import java.util.LinkedHashMap

public data class Extras(
    public val data: Map<String, Any>,
) {
    public companion object {
        public val EMPTY: Extras = Extras(android.support.v4.media.session.a_2.V(LinkedHashMap()))
    }
}
