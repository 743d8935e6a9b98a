package result

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.belrelia.sdk.account.integration.AXSGarvaRaActivity

/**
 * The app's activity-result contracts for the ticketing screens, merged into one class; [kind]
 * picks the contract. Kind 5 opens an SDK activity: an intent as it is (the SDK's sign-up, from
 * AxsCreateAccountActivity), or the SDK's fan account at an endpoint given as text (e.g.
 * "account"), resolved against the fan account host by the SDK's activity, as
 * [com.belrelia.sdk.account.integration.AXSGarvaRaEndpoint] does. Nothing is reported back.
 */
class IntentResultContract(private val kind: Int) : ActivityResultContract<Any, Unit>() {

    override fun createIntent(context: Context, input: Any): Intent = when (kind) {
        5 -> input as? Intent ?: AXSGarvaRaActivity.getEndpointIntent(context, input as String)
        else -> throw IllegalArgumentException("No activity contract of kind $kind")
    }

    /** The result code and the extras are ignored. */
    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}
