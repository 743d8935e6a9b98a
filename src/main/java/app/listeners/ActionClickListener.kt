/*
 * Routes one shared click callback to one of several unrelated screen actions chosen by kind, with
 * target, payload and extra cast to the types that branch needs. Kind 1 hides a banner and reports
 * its dismissal to a view model, kind 2 opens a dropdown popup, kind 4 hands an item id to a tile
 * menu handler and logs a favorites event, and kind 5 pushes a topic subscription change. Any
 * other kind reads the registration form from its binding and validates it into the view model's
 * shared error list. It publishes the outcome to registrationState and, on success, reads weekend
 * credentials from the item and launches the registration action.
 */
package app.listeners

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsManager
import app.banner.model.BannerConfig
import mivanix.dropdown.DropdownStyle
import app.favorites.FavoriteItem
import app.flow.BannerDismissAdapter
import app.flow.BannerLoadLambda
import app.fragment.TileMenuEventHandler
import items.ItemFieldReader
import androidx.core.util.PatternsCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import items.Identifiable
import app.registration.ValidateRegistrationAction
import app.registration.model.RegistrationErrorState
import app.registration.model.RegistrationErrorType
import app.registration.model.RegistrationForm
import app.registration.model.RegistrationIdle
import app.registration.model.RegistrationInvalid
import app.registration.model.RegistrationValid
import app.registration.model.WeekendFieldValues
import app.settings2.DynamicKey
import app.settings2.EventNameKey
import app.settings2.WeekendClientIdKey
import app.settings2.WeekendClientSecretKey
import app.settings2.WeekendEventIdKey
import app.settings2.WeekendPasswordKey
import app.settings2.WeekendUsernameKey
import app.subscription.SubscriptionChangeRequest
import topic.TopicItemHolder
import app.ui.ViewUtils
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import app.banner.BannerView
import com.synotec.source.core.ui.mivaNix.dropdown.MivaNixDropdown
import com.synotec.source.databinding.FragmentPulseRegistrationBinding
import com.synotec.source.databinding.ItemSubscriptionTopicBinding
import com.synotec.source.feature.topic.subscription.ui.TopicSubscriptionFragment
import com.synotec.source.feature.wristband.pulse.PulseRegistrationFragment
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Calendar
import java.util.Locale

/**
 * Holds three untyped arguments until the click; each branch casts them with as, so a kind paired
 * with objects of other types fails with ClassCastException only at click time.
 */
class ActionClickListener(
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val g = extra
        val f = payload
        val e = target
        val i = kind
        // Only 1, 2, 4 and 5 have their own branches; every other value, including 0 and 3, falls
        // to the registration branch.
        when (i) {
            1 -> {
                e as BannerView
                // The banner is hidden locally before the view model learns of the dismissal,
                // keyed by the bannerId from the config in extra.
                e.visibility = View.GONE
                val a = (g as BannerConfig).bannerId
                f as BannerDismissAdapter
                val viewModel = f.viewModel
                viewModel.onBannerDismiss(a)
            }
            2 -> {
                // The MivaNix dropdown opens its popup over itself, at least [extra] px wide.
                (e as MivaNixDropdown).openPopup(f as DropdownStyle, g as Int?)
            }
            4 -> {
                val id = (f as Identifiable).id
                (e as TileMenuEventHandler).invoke(id)
                val id2 = f.id.toString()
                f as FavoriteItem
                val title = f.title
                val f2 = f.itemPath()
                val isFavorite = f.isFavorite()
                g as AnalyticsManager
                val firebaseAnalytics = g.firebaseAnalytics as FirebaseAnalytics
                // An item not yet marked favorite logs Favorites_Add and a favorite one logs
                // Favorites_Remove; both bundles start from buildEventParams with the title and
                // the id as a string, then get Name, Category, Action and item_path.
                if (!isFavorite) {
                    val a = g.buildEventParams(title, id2)
                    // Name labels go through sanitizeLabel with 40 as the first argument, while
                    // Category and Action labels use 100.
                    a.putString("Name",
                        AnalyticsManager.sanitizeLabel(40, "Favorites - Add to My Favorites"))
                    a.putString("Category",
                        AnalyticsManager.sanitizeLabel(100, "Favorites"))
                    a.putString("Action",
                        AnalyticsManager.sanitizeLabel(100, "AddToFavourites"))
                    a.putString("item_path", f2)
                    firebaseAnalytics.logEvent("Favorites_Add", a)
                } else {
                    val a = g.buildEventParams(title, id2)
                    a.putString("Name",
                        AnalyticsManager.sanitizeLabel(40, "Favorites - Remove from My Favorites"))
                    a.putString("Category",
                        AnalyticsManager.sanitizeLabel(100, "Favorites"))
                    a.putString("Action",
                        AnalyticsManager.sanitizeLabel(100, "RemoveFromFavorites"))
                    a.putString("item_path", f2)
                    firebaseAnalytics.logEvent("Favorites_Remove", a)
                }
            }
            5 -> {
                val r1 = e as TopicSubscriptionFragment
                val r2 = f as TopicItemHolder
                val r3 = g as ItemSubscriptionTopicBinding
                val r4 = r1.viewModel
                // The switch state is read at the moment of the click and paired with the holder's
                // topicId, so the request carries whatever the switch shows then.
                r4.value.updateSubscription(SubscriptionChangeRequest(r2.topicId, r3.subscribedSwitch.isChecked))
            }
            else -> {
                val r1 = e as FragmentPulseRegistrationBinding
                val root = r1.root
                // The keyboard is hidden on every submit, whether the form turns out valid or not.
                ViewUtils.hideKeyboard(root)
                val r2 = f as PulseRegistrationFragment
                val r3 = g as Item
                val r4 = r2.viewModel

                val binding = r1

                // Get values from binding
                val spinnerValue = binding.weekendDropdown.selectedWeekend
                val registrationCodeValue = binding.registrationCodeInput.text.toString()
                val firstNameValue = binding.firstNameInput.text.toString()
                val lastNameValue = binding.lastNameInput.text.toString()
                val emailValue = binding.emailInput.text.toString()
                val phoneValue = binding.phoneInput.text.toString()
                val birthYearValue = binding.birthYearInput.text.toString()
                val loyaltyIdValue = binding.loyaltyIdInput.text.toString()
                val consentPolicyValue = binding.policyCheckbox.isChecked
                val consentOptInValue = binding.optInCheckbox.isChecked
                // Phone validity comes from the phone field itself rather than from the phone text
                // read above; the form carries both.
                val phoneValidValue = binding.phoneNumberField.isValidFullNumber()

                val v14 = RegistrationForm(
                    spinnerValue,
                    registrationCodeValue,
                    firstNameValue,
                    lastNameValue,
                    emailValue,
                    phoneValue,
                    birthYearValue,
                    loyaltyIdValue,
                    consentPolicyValue,
                    consentOptInValue,
                    phoneValidValue
                )

                var actualForm = v14

                // An event with a single weekend always registers for weekend 1
                val singleWeekend = r4.eventInfo(r3).weekendCount == 1
                if (singleWeekend) {
                    // Only the weekend is replaced; every other field is copied from the values
                    // read above, so a dropdown left unselected cannot fail validation on a
                    // single-weekend event.
                    actualForm = RegistrationForm(
                        1,
                        registrationCodeValue,
                        firstNameValue,
                        lastNameValue,
                        emailValue,
                        phoneValue,
                        birthYearValue,
                        loyaltyIdValue,
                        consentPolicyValue,
                        consentOptInValue,
                        phoneValidValue
                    )
                }

                // Validate form
                val validator = r4.validator
                val v = validator.errors
                // The validator's error list persists across clicks, so it is emptied first;
                // otherwise errors from an earlier submit would remain in this result.
                v.clear()

                // -1 marks a dropdown with no weekend chosen.
                if (actualForm.weekend == -1) {
                    v.add(RegistrationErrorType.WeekendNumber)
                }
                if (actualForm.registrationCode.isBlank()) {
                    v.add(RegistrationErrorType.RegistrationCode)
                }
                if (actualForm.firstName.isBlank()) {
                    v.add(RegistrationErrorType.FirstName)
                }
                if (actualForm.lastName.isBlank()) {
                    v.add(RegistrationErrorType.LastName)
                }

                // Email validation
                val email = actualForm.email
                val domain = email.substringAfterLast('.', email)
                if (email.isBlank()) {
                    v.add(RegistrationErrorType.Email)
                } else if (validator.allowedEmailDomains.isNotEmpty() && PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
                    val allowedDomains = validator.allowedEmailDomains
                    val emailUpper = domain.uppercase(Locale.ROOT)
                    // contains is case-sensitive, so only uppercase entries in allowedEmailDomains
                    // can match the uppercased label.
                    if (!allowedDomains.contains(emailUpper)) {
                        v.add(RegistrationErrorType.EmailNotValid)
                    }
                } else {
                    v.add(RegistrationErrorType.EmailNotValid)
                }

                if (!actualForm.phoneValid) {
                    v.add(RegistrationErrorType.PhoneNumber)
                }

                // Birth year validation
                val h = actualForm.birthYear.toIntOrNull()
                // A value that is not an integer, including an empty field, gets
                // BirthYearIncorrectYear.
                if (h == null) {
                    v.add(RegistrationErrorType.BirthYearIncorrectYear)
                } else {
                    val currentYear = Calendar.getInstance().get(1)
                    // Applicants must turn 13 this year or earlier
                    val i2 = currentYear - 13
                    // Years from 1900 through the current year minus 13 pass, with both ends
                    // included.
                    val intRange = h.toInt() in IntRange(1900, i2)

                    if (!intRange) {
                        // Out-of-range years split by side: a year above the upper bound means the
                        // applicant is too young and gets BirthYearIncorrectAge, while 1899 or
                        // earlier gets BirthYearIncorrectYear.
                        if (i2 < h.toInt()) {
                            v.add(RegistrationErrorType.BirthYearIncorrectAge)
                        } else {
                            v.add(RegistrationErrorType.BirthYearIncorrectYear)
                        }
                    }
                }

                // Loyalty ID validation
                var containsIssue = false
                // Stops at the first character that is neither a letter nor a digit by Character
                // rules, which also count non-Latin letters and digits; an empty loyalty ID has no
                // characters and passes.
                for (char in actualForm.loyaltyId) {
                    val c = char
                    val isDigit = Character.isDigit(c)
                    val isLetter = Character.isLetter(c)
                    val letterOrDigit = isLetter || isDigit

                    if (!letterOrDigit) {
                        containsIssue = true
                        break
                    }
                }
                if (containsIssue) {
                    v.add(RegistrationErrorType.LoyaltyId)
                }

                // Policy validation
                if (v.isEmpty()) {
                    val policyChecked = actualForm.policyAccepted
                    if (!policyChecked) {
                        v.add(RegistrationErrorType.Policy)
                    }
                }

                // The invalid outcome wraps the validator's own error list whenever any error was
                // added.
                val c = if (v.isEmpty()) {
                    RegistrationValid
                } else {
                    RegistrationInvalid(v)
                }

                val d = c is RegistrationInvalid
                val result = c

                // registrationState is set on both outcomes: an error state carrying the errors,
                // or Idle just before the request starts.
                val registrationState = r4.registrationState
                if (d) {
                    // Invalid - show errors
                    registrationState.value = RegistrationErrorState((result as RegistrationInvalid).errors)
                } else if (result != RegistrationValid) {
                    throw NoWhenBranchMatchedException()
                } else {
                    // Valid - proceed with registration
                    registrationState.value = RegistrationIdle

                    // Load credentials from r3 (item)
                    val creds = if (actualForm.weekend == 1) {
                        // Weekend 1 uses the fixed keys
                        val eventId = ItemFieldReader.readString(r3, EventNameKey, null) ?: ""
                        // Every value missing from the item becomes an empty string rather than
                        // null, so WeekendFieldValues is always built even when credentials are
                        // absent.
                        val eventLocationId = ItemFieldReader.readString(r3, WeekendEventIdKey, null) ?: ""
                        val pulseApiClientId = ItemFieldReader.readString(
                            r3, WeekendClientIdKey, null) ?: ""
                        val pulseApiClientSecret = ItemFieldReader.readString(
                            r3, WeekendClientSecretKey, null) ?: ""
                        val pulseApiUsername = ItemFieldReader.readString(
                            r3, WeekendUsernameKey, null) ?: ""
                        val pulseApiPassword = ItemFieldReader.readString(
                            r3, WeekendPasswordKey, null) ?: ""

                        WeekendFieldValues(
                            eventId,
                            eventLocationId,
                            pulseApiClientId,
                            pulseApiClientSecret,
                            pulseApiUsername,
                            pulseApiPassword
                        )
                    } else {
                        // Other weekends use keys numbered by weekend
                        val sb = actualForm.weekend
                        // The event name key is the same for every weekend; only the location and
                        // API keys carry the weekend number.
                        val eventId = ItemFieldReader.readString(
                            r3,
                            EventNameKey,
                            null) ?: ""
                        // For weekend 2 the keys become PulseEventIDWeekend2,
                        // Weekend2PulseoAuthClientID, Weekend2PulseoAuthClientSecret,
                        // Weekend2PulseAPIUsername and Weekend2PulseAPIPassword.
                        val eventLocationId = ItemFieldReader.readString(
                            r3,
                            DynamicKey("PulseEventIDWeekend$sb"),
                            null) ?: ""
                        val pulseApiClientId = ItemFieldReader.readString(
                            r3,
                            DynamicKey(("Weekend" +
                                    sb) + "PulseoAuthClientID"),
                            null) ?: ""
                        val pulseApiClientSecret = ItemFieldReader.readString(
                            r3,
                            DynamicKey(("Weekend" +
                                    sb) + "PulseoAuthClientSecret"),
                            null) ?: ""
                        val pulseApiUsername = ItemFieldReader.readString(
                            r3,
                            DynamicKey(("Weekend" +
                                    sb) + "PulseAPIUsername"),
                            null) ?: ""
                        val pulseApiPassword = ItemFieldReader.readString(
                            r3,
                            DynamicKey(("Weekend" +
                                    sb) + "PulseAPIPassword"),
                            null) ?: ""

                        WeekendFieldValues(
                            eventId,
                            eventLocationId,
                            pulseApiClientId,
                            pulseApiClientSecret,
                            pulseApiUsername,
                            pulseApiPassword
                        )
                    }

                    val v16 = r4.viewModelScope

                    // The action runs on the main dispatcher inside the view model's scope, so it
                    // is cancelled when that view model is cleared; it receives the view model,
                    // the adjusted form, the credentials and the item.
                    v16.launch(
                        Dispatchers.Main,
                        block = ValidateRegistrationAction(r4, actualForm, creds, r3),
                    )
                }
            }
        }
    }
}
