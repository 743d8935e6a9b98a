package com.belrelia.sdk.tickets.ui.order.sell.addcard

import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import java.util.Calendar

/**
 * A payment card the seller enters for a listing: number, holder, expiration (month and year) and
 * security code, each checked before the card can be used.
 */
object AddCreditCardContract {

    /** A field of the card that is not valid. */
    enum class CardValidationError {
        CardNumber,
        CardHolder,
        ExpirationDate,
        SecurityCode,
    }

    data class State(
        val regionData: AXSRegionData? = null,
        val cardNumber: String = "",
        val cardHolder: String = "",
        val expirationMonth: Int? = null,
        val expirationYear: Int? = null,
        val securityCode: String = "",
        /** Each field checked so far, true when it is not valid. */
        val errors: Map<CardValidationError, Boolean> = emptyMap(),
    ) : UIState {
        val hasErrors: Boolean
            get() = errors.values.any { it }

        /** The expiration as "MM/YY", empty while not set. */
        val expirationText: String
            get() = if (expirationMonth == null || expirationYear == null) "" else
                "%02d/%02d".format(expirationMonth, expirationYear % 100)
    }

    sealed class Event : UIEvent {
        data class ChangeCardNumber(val value: String) : Event()
        data class ChangeCardHolder(val value: String) : Event()
        data class ChangeExpirationDate(val month: Int?, val year: Int?) : Event()
        data class ChangeSecurityCode(val value: String) : Event()
        object Save : Event()
    }

    sealed class Effect : UIEffect {
        object GoBack : Effect()
    }

    /** Sent to the sell flow when a card was entered and saved. */
    data class CardAdded(val card: State) : UIMessage

    /** [state] with [event]'s change applied; digits only in number and code. */
    fun reduce(state: State, event: Event): State = when (event) {
        is Event.ChangeCardNumber -> state.copy(cardNumber = event.value.filter(Char::isDigit).take(19))
        is Event.ChangeCardHolder -> state.copy(cardHolder = event.value)
        is Event.ChangeExpirationDate -> state.copy(expirationMonth = event.month, expirationYear = event.year)
        is Event.ChangeSecurityCode -> state.copy(securityCode = event.value.filter(Char::isDigit).take(4))
        Event.Save -> state
    }

    /** Checks every field of [state]; true marks a field that is not valid. */
    fun validate(state: State, now: Calendar = Calendar.getInstance()): Map<CardValidationError, Boolean> = mapOf(
        CardValidationError.CardNumber to !(state.cardNumber.length in 12..19 && luhn(state.cardNumber)),
        CardValidationError.CardHolder to state.cardHolder.isBlank(),
        CardValidationError.ExpirationDate to !notExpired(state.expirationMonth, state.expirationYear, now),
        CardValidationError.SecurityCode to (state.securityCode.length !in 3..4),
    )

    /** The Luhn check digit test card numbers pass. */
    private fun luhn(number: String): Boolean {
        var sum = 0
        number.reversed().forEachIndexed { index, c ->
            var digit = c - '0'
            if (index % 2 == 1) {
                digit *= 2
                if (digit > 9) digit -= 9
            }
            sum += digit
        }
        return sum % 10 == 0
    }

    /** A card is good through the last day of its expiration month. */
    private fun notExpired(month: Int?, year: Int?, now: Calendar): Boolean {
        if (month == null || year == null || month !in 1..12) return false
        val fullYear = if (year < 100) 2000 + year else year
        val currentYear = now.get(Calendar.YEAR)
        val currentMonth = now.get(Calendar.MONTH) + 1
        return fullYear > currentYear || (fullYear == currentYear && month >= currentMonth)
    }
}
