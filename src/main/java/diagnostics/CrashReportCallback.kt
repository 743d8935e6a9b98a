package diagnostics

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException

/**
 * Told the server's answer to sent instrument reports. Kind 1 (crash reports): once the server
 * took them ("success"), the sent reports are deleted.
 */
class CrashReportCallback(
    private val reports: List<InstrumentData>,
    private val kind: Int,
) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        when (kind) {
            else -> try {
                if (response.error == null && response.jsonObject?.getBoolean("success") == true) {
                    reports.forEach { it.clear() }
                }
            } catch (e: JSONException) {
                // An answer without a success flag leaves the reports for the next try.
            }
        }
    }
}
