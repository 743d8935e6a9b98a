package garvara

import app.navigation3.AxsSignInNavigationRequest
import com.synotec.presents.data.model.Item
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The check [CheckAuthorization] launches: a signed-in user goes on to the fan account
 * ([OpenGarvaRa]); anyone else is sent to sign-in first.
 */
class AuthorizationCheckLambda(
    val viewModel: GarvaRaIntroViewModel,
    val item: Item,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.analytics.isLoggedIn()) {
            viewModel.handleAction(OpenGarvaRa(item))
        } else {
            viewModel.navigator.enqueue(AxsSignInNavigationRequest(null))
        }
    }
}
