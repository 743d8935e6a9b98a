/*
 * Collects flow values and reacts to each one according to an integer case fixed at construction.
 * The public constructors take their arguments in different orders and hand them to the private
 * one as caseIndex, receiver, param and state. emit casts those fields to the types its case
 * expects. Case 9 shows a bitmap preview on the main thread, case 14 records back-gesture progress
 * in Compose state, and any other index throws.
 */
package app.fragment

import android.graphics.Bitmap
import androidx.activity.BackEventCompat
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.schedule.share.ScheduleDataSource
import com.synotec.presents.data.model.Item
import com.synotec.source.databinding.BottomSheetScheduleDownloadBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.io.Serializable

/**
 * Flow collector shared by several screens; [caseIndex] selects what happens with each emitted value.
 */
class ScheduleSuspendLambda private constructor(
    val caseIndex: Int,
    val receiver: Any?,
    val param: Any?,
    val state: Any?,
) : FlowCollector<Any?> {

    constructor(receiver: Any?, item: Item?, state: Any?, caseIndex: Int) :
        this(caseIndex, receiver, item, state)

    /**
     * The receiver must itself be a FlowCollector here; serializable becomes param.
     */
    constructor(state: Any?, serializable: Serializable?, receiver: FlowCollector<Any?>, caseIndex: Int) :
        this(caseIndex, receiver, serializable, state)

    constructor(receiver: Any?, state: Any?, param: Any?, caseIndex: Int) :
        this(caseIndex, receiver, param, state)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The value of caseIndex fixes how receiver, param and state are cast, so each constructor
        // must be paired with the case it targets. Its other kinds stand aside in
        // ScheduleSuspendLambdaLeftOutKinds.kt.
        when (caseIndex) {
            9 -> {
                // A wrong type throws ClassCastException, and a null value throws
                // NullPointerException.
                val bitmap = value as Bitmap
                val dataSource = receiver as ScheduleDataSource
                val binding = state as BottomSheetScheduleDownloadBinding
                val scope = param as CoroutineScope
                // withContext suspends emit until showPreview returns, so the upstream flow waits
                // for the preview.
                withContext(Dispatchers.Main) {
                    dataSource.showPreview(bitmap, binding, scope)
                }
            }

            14 -> {
                val a = value as BackEventCompat
                val backStack = (receiver as MutableState<List<*>>)
                // With a one-entry back stack nothing is written, so a back gesture at the root
                // leaves both states unchanged.
                if (backStack.value.size > 1) {
                    (state as MutableState<Boolean>).value = true
                    (param as MutableFloatState).floatValue = a.progress
                }
            }

            else -> throw IllegalStateException("ScheduleSuspendLambda kind $caseIndex is left out: see ScheduleSuspendLambdaLeftOutKinds.kt")
        }
    }
}
