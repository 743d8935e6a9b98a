/*
 * Suspends while collecting orientation state, each value handled by a type 1 StartupEventHandler.
 */
package app.main

suspend fun StartupFlowEffect(viewModel: MainViewModel) {

	viewModel.orientationService.orientationState.collect(StartupEventHandler(viewModel, 1))
}
