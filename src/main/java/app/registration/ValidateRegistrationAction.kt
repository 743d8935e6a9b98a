/*
 * Runs one registration attempt as a suspend function taking a scope. It reads the Pulse base URL
 * from the item, then makes three calls in order: authenticate, fetch an access token, and
 * register the attendee. Each call needs the result of the one before it. Success updates the view
 * model's stores and dialog, and the expected failures become a RegistrationError. A finally block
 * always clears the busy flag that was set at the start.
 */
package app.registration

import app.registrant.Registrant
import app.registration.model.RegistrationError
import app.registration.model.RegistrationForm
import app.registration.model.RegistrationIdle
import app.registration.model.WeekendFieldValues
import app.settings2.ElevateWristbandActivationSuccessHeadlineTextFlag
import app.settings2.PulseApiUrlKey
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.feature.wristband.pulse.PulseRegistrationException
import items.ItemFieldReader
import kotlinx.coroutines.CoroutineScope
import registration.RegistrationViewModel
import java.io.IOException

/**
 * Registers a validated form with Pulse for the chosen weekend ([creds]): signs in with the
 * weekend's API user, takes an access token for its OAuth client, and posts the attendee to the
 * weekend's event. On success the user counts as registered (which switches the push topics that
 * follow the registration) and the screen shows the success message; on failure, an error dialog.
 * The screen shows itself busy while this runs.
 */
class ValidateRegistrationAction(
    private val viewModel: RegistrationViewModel,
    private val form: RegistrationForm,
    private val creds: WeekendFieldValues,
    private val item: Item,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.stateLiveData
        // The finally block at the end rebuilds this state without isLoading, so the busy flag
        // clears on success, on a handled failure, or when an unhandled exception escapes.
        state.value = viewModel.buildState(item).copy(isLoading = true)
        try {
            val baseUrl = ItemFieldReader.readString(item, PulseApiUrlKey, null)
            // A missing URL or event location is thrown as a PulseRegistrationException, so the
            // first catch shows its message in the error dialog.
            if (baseUrl.isNullOrBlank() || creds.eventLocationId.isBlank()) {
                throw PulseRegistrationException(null, viewModel.application.getString(R.string.pulse_registration_not_configured))
            }
            val api = viewModel.registrantApi(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            val authGrant = api.authenticate(creds.pulseApiClientId, creds.pulseApiUsername, creds.pulseApiPassword)
                .payload.authGrant
            // The auth grant from the sign-in is required here, so these two calls can't be
            // reordered.
            val accessToken = api.fetchAccessToken(creds.pulseApiClientId, creds.pulseApiClientSecret, authGrant)
                .payload.accessToken
            // Every text field is trimmed, and the registration code is sent twice, as the code
            // and as the external id. A blank loyalty id becomes null, and opt-in is sent as 1 or
            // 0.
            val attendee = Registrant(
                registrationCode = form.registrationCode.trim(),
                firstName = form.firstName.trim(),
                lastName = form.lastName.trim(),
                email = form.email.trim(),
                phoneNumber = form.phone.trim(),
                birthday = form.birthYear.trim(),
                loyaltyId = form.loyaltyId.trim().ifEmpty { null },
                smsOptIn = if (form.optIn) 1 else 0,
                externalRegistrationId = form.registrationCode.trim(),
                salesforceDeviceId = null,
            )
            val response = api.registerAttendee(creds.eventLocationId, accessToken, attendee)
            // Fails on a non-2xx status or an explicit isSuccess of false. A missing body or flag
            // passes, and a blank error body becomes null so the generic message is shown.
            if (!response.isSuccessful || response.body()?.payload?.isSuccess == false) {
                throw PulseRegistrationException(response.code(), response.errorBody()?.string()?.takeIf { it.isNotBlank() })
            }
            // Reached only after a successful response.
            viewModel.registrationDataStore.setRegistered(true)
            viewModel.settingsUpdater.updatePulseRegistration()
            viewModel.registrationState.value = RegistrationIdle
            viewModel.dialogLiveData.value =
                ItemFieldReader.readString(item, ElevateWristbandActivationSuccessHeadlineTextFlag, null)
                    ?: viewModel.application.getString(R.string.pulse_registration_success)
        } catch (e: PulseRegistrationException) {
            viewModel.errorLiveData.value = RegistrationError(item.title, e.message ?: failedMessage())
        } catch (e: IOException) {
            // Network, HTTP and parsing failures all show the generic failure text. Any other
            // exception propagates after the finally block.
            viewModel.errorLiveData.value = RegistrationError(item.title, failedMessage())
        } catch (e: retrofit2.HttpException) {
            viewModel.errorLiveData.value = RegistrationError(item.title, failedMessage())
        } catch (e: kotlinx.serialization.SerializationException) {
            viewModel.errorLiveData.value = RegistrationError(item.title, failedMessage())
        } finally {
            state.value = viewModel.buildState(item)
        }
    }

    private fun failedMessage(): String = viewModel.application.getString(R.string.pulse_registration_failed)
}
