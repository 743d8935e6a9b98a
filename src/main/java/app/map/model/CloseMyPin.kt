/*
 * A MapAction carrying a name with a latitude and longitude pair.
 */
package app.map.model

data class CloseMyPin(val name: String, val lat: Double, val lng: Double) : MapAction() {
}
