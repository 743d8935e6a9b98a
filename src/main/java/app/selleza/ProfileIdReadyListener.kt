/*
 * Resumes a waiting coroutine with the push module's profile id once the module reports ready.
 */
package app.selleza

import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ProfileIdReadyListener(val continuation: CancellableContinuation<String?>) : PushModuleReadyListener {
	override fun ready(it: PushModuleInterface) {
		// A continuation may be resumed only once, so a completed or cancelled one is left alone
		// instead of throwing.
		if (continuation.isCompleted) {
			return
		}
		continuation.resume(
			it.moduleIdentity.profileId,
		)
	}
}
