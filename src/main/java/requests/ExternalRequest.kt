package requests

import app.navigation.destinations.Destination2

/** Command to open a map outside the app; the map feature's routes do not open it. */
class ExternalRequest : Destination2
