package app.selleza

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener

/**
 * Sets the given name/value attributes on the device's marketing contact once the SDK is ready; a
 * name given twice keeps its last value.
 */
internal class ProfileAttributesReadyListener(val attributes: Array<out Pair<String, String>>) : SFMCSdkReadyListener {
	override fun ready(sdk: SFMCSdk) {
		sdk.getIdentity().setProfileAttributes(attributes.toMap())
	}
}
