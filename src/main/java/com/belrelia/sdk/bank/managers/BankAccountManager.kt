/*
 * Each method wraps one UserBankAccountApi request in an AXSPendingResult block that executes the
 * request and converts it with toResult(). Add and delete then pass the answer through checked.
 * There, mapCatching turns the exception thrown for success false into a failed result.
 */
package com.belrelia.sdk.bank.managers

import com.belrelia.sdk.auth.models.AXSBankAccount
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.bank.api.AXSOperateBankAccountsResponse
import com.belrelia.sdk.bank.api.AddBankAccountPayload
import com.belrelia.sdk.bank.api.DeleteBankAccountPayload
import com.belrelia.sdk.bank.api.UserBankAccountApi
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager

/**
 * The payout bank accounts of the user's Flash members: lists, adds and deletes them. An answer
 * the server marks unsuccessful fails with its error messages.
 */
class BankAccountManager internal constructor(
    private val api: UserBankAccountApi,
) : BaseManager() {

    fun getBankAccounts(flashUser: AXSFlashUser): AXSPendingResult<List<AXSBankAccount>> = AXSPendingResult {
        // The list has no success flag, so it skips checked.
        api.getBankAccounts(flashUser).execute().toResult()
    }

    fun addBankAccount(payload: AddBankAccountPayload): AXSPendingResult<AXSOperateBankAccountsResponse> =
        AXSPendingResult { api.addBankAccount(payload).execute().toResult().mapCatching(::checked) }

    fun deleteBankAccount(flashUser: AXSFlashUser, account: AXSBankAccount): AXSPendingResult<AXSOperateBankAccountsResponse> =
        AXSPendingResult {
            // The payload is built when the block runs; the account's bankAccountId becomes the
            // path's settlement method id as a string.
            val payload = DeleteBankAccountPayload(
                memberId = flashUser.memberId,
                settlementMethodId = account.bankAccountId.toString(),
            )
            api.deleteBankAccount(payload).execute().toResult().mapCatching(::checked)
        }

    private fun checked(response: AXSOperateBankAccountsResponse): AXSOperateBankAccountsResponse {
        if (!response.success) {
            // Messages ["A", "B"] give "A\nB". A null, empty or [""] list with statusCode 400
            // gives "Bank account request failed (400)".
            throw IllegalStateException(
                response.errorMessages?.joinToString("\n").orEmpty().ifEmpty { "Bank account request failed (${response.statusCode})" }
            )
        }
        return response
    }
}
