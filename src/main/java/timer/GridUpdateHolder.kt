package timer

import java.util.Timer
import java.util.concurrent.TimeUnit

/** The timer that redraws the schedule grid every [period] ms so its "now" line moves; null while stopped. */
class GridUpdateHolder {
    var timer: Timer? = null
    val period: Long = TimeUnit.MINUTES.toMillis(1)
}
