package app.settings2

/**
 * The name of the Pinpoint endpoint attribute that carries the user's favourite events. No
 * default: without it the favourites are not sent to Pinpoint.
 */
object MySchedulePinpointAttributeNameFlag : ValueSetting("MySchedulePinpointAttributeName", null)
