/*
 * Sends each legacy SDK log line to Android logging through the base listener and to the log
 * manager.
 */
package app.selleza

import com.salesforce.marketingcloud.MCLogListener

class SfmcLogListener(val manager: SfmcLogManager) :
	MCLogListener.AndroidLogListener() {
	override fun out(
		level: Int,
		tag: String,
		message: String,
		t: Throwable?,
	) {
		// write to Android
		super.out(level, tag, message, t)
		manager.log(level, tag, message, t)
	}
}
