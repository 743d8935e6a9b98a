package requests

import app.navigation.destinations.Destination2

/** Command to show a place on the map; the map feature's routes do not open it. */
class ShowRequest : Destination2
