package app.main

suspend fun StartupEffect(viewModel: MainViewModel) {

	viewModel.eventNotifier.events.collect(StartupEventHandler(viewModel, 0))
}
