/*
 * Decoded from Pinpoint's JSON body; only its "CtaText" field is read, and that field may be null.
 */
package app.push.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.synotec.source.core.push.AmpMessageMapper.Companion.PinpointJsonBody")
internal data class PinpointJsonBody(@SerialName("CtaText") val ctaText: String?)
