// Kinds of TaskRunnable moved aside, text unchanged: nothing in the tree constructs these kinds, and the classes or members they call exist nowhere in it (or are a library's own internals)
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.task
import actions.QueuedAction
import animation.ProgressAnimator
import menu.MenuToggle
import observe.StateObserver
import startup.PendingAction
import startup.ReportTask

private fun TaskRunnable.leftOutKinds(kind: Int): Any? = when (kind) {
            0 -> FragmentComponent.execute(taskProps as FragmentComponent)
            1 ->
            {
                val request = taskProps as NavigationRequest
                val handled = StartupEventHandler.isHandled(request.event)
                request.listener.onResult(handled)
            }
            2 -> (taskProps as MenuToggle).setChecked(true)
            5 -> (taskProps as ProgressAnimator).setProgress(0.0f)
            13 -> StateObserver.notifyObservers(taskProps as StateObserver)
            25 -> {
                val action = taskProps as PendingAction
                // The action is reset to null after running, so a second run does nothing; if
                // run() throws, it stays set.
                val pending = action.pending
                if (pending != null) {
                    pending.run()
                    action.pending = null
                }
            }
            26 -> ReportTask.execute(taskProps as ReportTask)
            else -> (taskProps as QueuedAction).perform()
    else -> null
}
