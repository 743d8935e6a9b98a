package home

import app.navigation.destinations.Destination2

/** Command to go back to the app's home screen (the start destination of the map feature's graph). */
data object GoHomeRequest : Destination2
