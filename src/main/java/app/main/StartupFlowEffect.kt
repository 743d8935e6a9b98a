package app.main

suspend fun StartupFlowEffect(viewModel: MainViewModel) {

	viewModel.orientationService.orientation.collect(StartupEventHandler(viewModel, 1))
}
