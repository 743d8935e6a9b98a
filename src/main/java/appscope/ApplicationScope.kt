package appscope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The scope of work that lives as long as the app process; cancelled in onTerminate. */
val applicationScope: CoroutineScope = MainScope()
