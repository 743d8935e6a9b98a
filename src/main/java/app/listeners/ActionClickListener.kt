package app.listeners

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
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
import app.player.YoutubeFragment
import app.presents.ImageFileNames
import app.presents.SaveImageCoroutine
import app.registration.ValidateRegistrationAction
import app.registration.model.RegistrationErrorState
import app.registration.model.RegistrationErrorType
import app.registration.model.RegistrationForm
import app.registration.model.RegistrationIdle
import app.registration.model.RegistrationInvalid
import app.registration.model.RegistrationValid
import app.registration.model.WeekendFieldValues
import app.schedule.share.ScheduleShareController
import app.schedule.share.ScheduleShareEvent
import app.settings2.DynamicKey
import app.settings2.EventNameKey
import app.settings2.WeekendAuthKey
import app.settings2.WeekendClientKey
import app.settings2.WeekendPulseKey
import app.settings2.WeekendSecretKey
import app.settings2.WeekendUsernameKey
import app.subscription.SubscriptionChangeRequest
import topic.TopicItemHolder
import app.ui.ViewUtils
import bi.e_2
import Lh.o_2
import Lh.v_2
import Uh.E_2
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import app.banner.BannerView
import com.synotec.source.core.ui.mivaNix.dropdown.MivaNixDropdown
import com.synotec.source.databinding.FragmentPulseRegistrationBinding
import com.synotec.source.databinding.ItemSubscriptionTopicBinding
import com.synotec.source.feature.topic.subscription.ui.TopicSubscriptionFragment
import com.synotec.source.feature.wristband.pulse.PulseRegistrationFragment
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Click listener whose target, payload and extra are cast per kind; a mismatched pairing fails
 * with ClassCastException on click.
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
        when (i) {
            0 -> {
                e as String
                f as ScheduleScreen
                g as YoutubeFragment
                // The link opens at the player's current seek bar progress via the "#t=" fragment.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(
                    "http://www.youtube.com/watch?v=" + e +
                            "#t=" +
                            f.youtubePlayerView.seekBar.progress
                ))
                try {
                    f.playerContainer.context.startActivity(intent)
                } catch (ex: Exception) {
                    Log.e(
                        YoutubeFragment::class.java.simpleName,
                        ex.message ?: "Can't open url to YouTube")
                }
            }
            1 -> {
                e as BannerView
                // The banner is hidden at once, before the dismissal coroutine runs in the view
                // model scope.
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
            3 -> {
                e as ScheduleShareController
                f as Bitmap
                g as p2.a_2
                e.saveRequested = true
                val b = e.imageSaver
                val bitmap = f
                val a = g
                val simpleDateFormat = SimpleDateFormat("yyyy MM dd_HH mm ss")
                val time = Calendar.getInstance().getTime()
                // The timestamp keeps file names unique per second; spaces are stripped, so "2 05
                // ..." style parts run together, e.g. prefix + "20240105_093000".
                val format = simpleDateFormat.format(time)
                val sb3 = ImageFileNames.prefix + format
                val str =  sb3!!.replace(" ", "")
                val h = Build.VERSION.SDK_INT
                val c2 = b.context
                // Below API 29, writing a shared image needs WRITE_EXTERNAL_STORAGE; 0 is
                // PERMISSION_GRANTED.
                if (h < 29 &&
                    c2.checkSelfPermission(
                        "android.permission.WRITE_EXTERNAL_STORAGE" ) != 0
                ) {
                    // The save job is kept so it can continue once the permission result arrives
                    val jobRef = Ref.ObjectRef<Any?>()
                    jobRef.element = E_2.B(
                        a,
                        null, null,
                        SaveImageCoroutine(b, c2, str, bitmap, a, jobRef, null),
                        3)
                    val hVar = b.permissions
                    val launcher = b.permissionRequester.permissionLauncher
                    launcher?.a(hVar)
                } else {
                    b.save(c2, str, bitmap, a)
                }
                val d = ScheduleShareEvent(
                    "ScheduleShareSaved", e.eventName, e.eventId)
                // The save event is tracked whether the save ran now or waits on the permission.
                e.eventBus.send(d)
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
                // A not-favorite item logs an add and a favorite one logs a remove; Name is cut to
                // 40 characters, Category and Action to 100.
                if (!isFavorite) {
                    val a = g.buildEventParams(title, id2)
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
                // The switch's current checked state is sent as the requested subscription state.
                r4.value.updateSubscription(SubscriptionChangeRequest(r2.topicId, r3.subscribedSwitch.isChecked))
            }
            else -> {
                val r1 = e as FragmentPulseRegistrationBinding
                val root = r1.root
                // The keyboard is hidden before validation so error states are visible.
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
                // The shared error list is cleared so errors from an earlier submit never carry
                // over.
                v.clear()

                // -1 means no weekend was chosen.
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
                if (h == null) {
                    v.add(RegistrationErrorType.BirthYearIncorrectYear)
                } else {
                    val currentYear = Calendar.getInstance().get(1)
                    // Applicants must turn 13 this year or earlier
                    val i2 = currentYear - 13
                    // Valid years run from 1900 to thirteen years ago, e.g. 1900..2012 when the
                    // current year is 2025.
                    val intRange = h.toInt() in IntRange(1900, i2)

                    if (!intRange) {
                        // A year after the range means too young; one before 1900 is an incorrect
                        // year.
                        if (i2 < h.toInt()) {
                            v.add(RegistrationErrorType.BirthYearIncorrectAge)
                        } else {
                            v.add(RegistrationErrorType.BirthYearIncorrectYear)
                        }
                    }
                }

                // Loyalty ID validation
                var containsIssue = false
                // Any character that is neither letter nor digit flags the loyalty ID; an empty ID
                // passes.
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

                val c = if (v.isEmpty()) {
                    RegistrationValid
                } else {
                    RegistrationInvalid(v)
                }

                val d = c is RegistrationInvalid
                val result = c

                val registrationState = r4.registrationState
                if (d) {
                    // Invalid - show errors
                    registrationState.value = RegistrationErrorState((result as RegistrationInvalid).errors)
                } else if (result != RegistrationValid) {
                    // Keeps the branch exhaustive: the result is only ever Valid or Invalid.
                    throw NoWhenBranchMatchedException()
                } else {
                    // Valid - proceed with registration
                    registrationState.value = RegistrationIdle

                    // Load credentials from r3 (item)
                    val creds = if (actualForm.weekend == 1) {
                        // Weekend 1 uses the fixed keys
                        val eventId = ItemFieldReader.readString(r3, EventNameKey, null) ?: ""
                        val eventLocationId = ItemFieldReader.readString(r3, WeekendPulseKey, null) ?: ""
                        val pulseApiClientId = ItemFieldReader.readString(
                            r3, WeekendSecretKey, null) ?: ""
                        val pulseApiClientSecret = ItemFieldReader.readString(
                            r3, WeekendUsernameKey, null) ?: ""
                        val pulseApiUsername = ItemFieldReader.readString(
                            r3, WeekendClientKey, null) ?: ""
                        val pulseApiPassword = ItemFieldReader.readString(
                            r3, WeekendAuthKey, null) ?: ""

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
                        val eventId = ItemFieldReader.readString(
                            r3,
                            EventNameKey,
                            null) ?: ""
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

                    // Registration runs in the view model scope, so it is not tied to this click
                    // or view.
                    val v16 = r4.viewModelScope

                    v16.launch(
                        Dispatchers.Main,
                        block = ValidateRegistrationAction(r4, actualForm, creds, r3),
                    )
                }
            }
        }
    }
}
