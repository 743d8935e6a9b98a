/*
 * Sends each SFMC SDK log line to Android logging and to the log manager.
 */
package app.selleza

import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogLevel
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogListener

class SfmcLogger(val manager: SfmcLogManager) :
	LogListener.AndroidLogger() {
	override fun out(
		level: LogLevel,
		tag: String,
		message: String,
		t: Throwable?,
	) {
		// write to Android
		super.out(level, tag, message, t)
		// The manager takes an Int, so the level is passed as its position in LogLevel's
		// declaration order, not as an Android log priority.
		manager.log(level.ordinal, tag, message, t)
	}
}
