package toolbar

import android.content.Context

/** The toolbar helper of the app's singleton graph, built with the application context. */
class ToolbarHelper(val context: Context)
