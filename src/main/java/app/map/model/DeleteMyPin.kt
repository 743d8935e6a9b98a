package app.map.model

/** Delete user-created pin */
data class DeleteMyPin(val pinId: Int, val name: String, val lat: Double, val lng: Double): MapAction()
