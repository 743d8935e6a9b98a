package contextutil

import android.content.Context

/** The resources of [context], for readers outside a screen; [marker] is the graph's extra char. */
class ContextResources(@JvmField val context: Context, @JvmField val marker: Char)
