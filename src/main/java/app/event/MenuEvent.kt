package app.event

/** An event of the tile menu screen for its view model (app/fragment/TileMenuViewModel.handleEvent). */
abstract class MenuEvent
