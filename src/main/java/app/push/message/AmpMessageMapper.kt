/*
 * Turns a Firebase RemoteMessage from either Pinpoint or Salesforce into a PushMessage by reading
 * provider-specific keys from its data map. Both paths format the message's sent time with the
 * configured primary formatter and fall back to the config's current timestamp if formatting
 * fails. Missing ids get a random UUID, and missing text fields become empty strings. Only the
 * Pinpoint path sets a call-to-action text, taken from an embedded JSON body.
 */
package app.push.message

import logging.ErrorReporter
import app.push.MessageDates as MultiTypeHandler2
import app.push.PushMessage
import com.google.firebase.messaging.RemoteMessage
import json.JsonParser2
import kotlinx.serialization.builtins.nullable
import java.text.SimpleDateFormat
import java.util.UUID

internal class AmpMessageMapper(
    private val config: MultiTypeHandler2,
    private val jsonParser: JsonParser2
) {

    fun mapPinpoint(remoteMessage: RemoteMessage): PushMessage {
        val data = remoteMessage.data

        // A campaign id of "_DIRECT" counts as no id, so both direct sends and messages with no
        // campaign key get a fresh random UUID.
        val id = data["pinpoint.campaign.campaign_id"]
                .let { if (it == "_DIRECT") null else it } ?: UUID.randomUUID().toString()

        val title = data["pinpoint.notification.title"].orEmpty()
        val text = data["pinpoint.notification.body"].orEmpty()
        // DateFormat.format accepts a Number such as this millisecond Long and throws
        // IllegalArgumentException for values it can't format, which is logged and replaced by the
        // current timestamp.
        val sendDate = remoteMessage.sentTime.let {
            try {
                (config.primary as SimpleDateFormat).format(it)
            }
            catch (e: IllegalArgumentException) {
                ErrorReporter.log(e)
                null
            }
        } ?: config.currentTimestamp()
        // The first non-null key wins, so "pinpoint.url" beats "pinpoint.deeplink", then "link",
        // then "url"; the result is null if none is present.
        val url = data["pinpoint.url"] ?: data["pinpoint.deeplink"] ?: data["link"] ?: data["url"]
        // This uses the same test as the id: "AMP" only for a real campaign id, and
        // "PINPOINT_DIRECT" for "_DIRECT" or a missing key.
        val messageType = if (data["pinpoint.campaign.campaign_id"] != null &&
                data["pinpoint.campaign.campaign_id"] != "_DIRECT") "AMP" else "PINPOINT_DIRECT"
        val ctaText = data["pinpoint.jsonBody"].let {
            if(it != null){
                try {
                    // The nullable serializer lets a JSON literal null decode to a null body
                    // instead of failing, and malformed JSON surfaces as an
                    // IllegalArgumentException.
                    val body = jsonParser.json.decodeFromString(PinpointJsonBody.serializer().nullable, it)
                    body?.ctaText
                }catch (e : IllegalArgumentException){
                    ErrorReporter.log(e, "Invalid JSON string: $it")
                    null
                }catch (e: ClassCastException){
                    ErrorReporter.log(e, "Invalid JSON string: $it")
                    null
                }
            }
            else null
        }

        // Pinpoint has no subtitle key, so an empty string goes in that slot, and a missing or
        // unreadable call-to-action becomes "".
        return PushMessage(id, title, "", text, false, false, sendDate, url, messageType, ctaText ?: "")
    }

    fun mapSalesforce(remoteMessage: RemoteMessage): PushMessage {
        val data = remoteMessage.data

        val id = data["_m"] ?: UUID.randomUUID().toString()
        val title = data["title"].orEmpty()
        val subtitle = data["subtitle"].orEmpty()
        val text = data["alert"].orEmpty()
        val sendDate = remoteMessage.sentTime.let {
            try {
                (config.primary as SimpleDateFormat).format(it)
            } catch (e: IllegalArgumentException) {
                ErrorReporter.log(e)
                null
            }
        } ?: config.currentTimestamp()
        // "_od" is preferred, with "_x" used only when "_od" is absent.
        val url = data["_od"] ?: data["_x"]
        return PushMessage(id, title, subtitle, text, false, false, sendDate, url, "SALESFORCE", "")
    }
}
