/*
 * Forwards an id to the view model's flag updater and suspends until it returns.
 */
package app.fragment

suspend fun TileMenuViewModel.setFlag(id: Int) {
    flagUpdater.update(id)
}
