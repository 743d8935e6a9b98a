/*
 * Suspends while collecting refresh events, each handled by a type 0 StartupEventHandler.
 */
package app.main

suspend fun StartupEffect(viewModel: MainViewModel) {

	viewModel.refreshNotifier.events.collect(StartupEventHandler(viewModel, 0))
}
