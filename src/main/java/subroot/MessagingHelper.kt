package subroot

import android.content.Context

/**
 * The context-bound helper the app's graph hands to [SubRootHolder] (built as
 * `MessagingHelper(context, 1)`); kind selects the helper's case. Nothing reads it yet beyond
 * keeping it.
 */
class MessagingHelper(@JvmField val context: Context, @JvmField val kind: Int)
