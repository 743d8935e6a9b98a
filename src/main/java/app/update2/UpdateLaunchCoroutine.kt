package app.update2

import binding.c_2
import binding.k_2

/**
 * Starts the update flow at most once per info object, since d marks it as launched. In every case
 * where nothing launches, the flow is reported closed so the UI never waits forever.
 */
suspend fun updateLaunchCoroutine(viewModel: UpdateViewModel, launcher: c_2?) {
    val updateInfo = viewModel.getAppUpdateInfoUseCase.invoke()
    var launchedUpdateFlow = false
    if (updateInfo != null) {
        Dc.k_2.a()
        if (launcher != null) {
            val pendingIntent = updateInfo.c
            if (pendingIntent != null) {
                // Setting d before launching stops a repeated StartUpdate from opening a second
                // flow for the same info.
                if (!updateInfo.d) {
                    updateInfo.d = true
                    launcher.a(
                        k_2(
                            pendingIntent.intentSender, null, 0, 0
                        )
                    )
                    launchedUpdateFlow = true
                }
            }
        }
    }
    if ((updateInfo == null) || (!launchedUpdateFlow)) {
        viewModel.onUpdateFlowClosed()
    }

}
