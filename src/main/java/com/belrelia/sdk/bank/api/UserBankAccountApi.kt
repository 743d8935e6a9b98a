/*
 * Builds, without executing, the users-service requests for a member's bank accounts. Each public
 * method passes a path, HTTP method, body and parser to request(). request() targets API version
 * v2 on the resolved host, adds the required parameters from apiDelegate and an
 * AXSAuthorizationApiError error parser, and then applies apiAuthenticator's authorization.
 * BankAccountManager executes the requests.
 */
package com.belrelia.sdk.bank.api

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.addRequiredParameters
import com.belrelia.sdk.auth.api.ApiAuthenticator
import com.belrelia.sdk.auth.models.AXSBankAccount
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.network.AXSRequest
import com.google.gson.JsonParser as GsonJsonParser
import java.io.InputStream

/**
 * Requests of the users service for a Flash member's payout bank accounts: list, add, delete.
 */
internal class UserBankAccountApi(
    private val apiDelegate: ApiDelegate,
    private val hostResolver: HostResolver,
    private val apiAuthenticator: ApiAuthenticator,
    private val jsonParser: JsonParser,
) {

    /** The bank accounts of [flashUser]; the list sits under Data.BankAccounts. */
    fun getBankAccounts(flashUser: AXSFlashUser): AXSRequest<List<AXSBankAccount>, AXSAuthorizationApiError> =
        request(
            path = "members/${flashUser.memberId}/bankaccounts",
            method = AXSRequest.Method.GET,
            body = null,
            parser = ::parseBankAccounts,
        )

    /**
     * The member id goes into both the path and the JSON body; the success flag in the answer is
     * not checked here.
     */
    fun addBankAccount(payload: AddBankAccountPayload): AXSRequest<AXSOperateBankAccountsResponse, AXSAuthorizationApiError> =
        request(
            path = "members/${payload.memberId}/bankaccounts",
            method = AXSRequest.Method.POST,
            body = jsonParser.toJson(payload),
            parser = { jsonParser.parseJson(it, AXSOperateBankAccountsResponse::class) },
        )

    /**
     * There is no body; the account is picked by settlementMethodId in the path.
     */
    fun deleteBankAccount(payload: DeleteBankAccountPayload): AXSRequest<AXSOperateBankAccountsResponse, AXSAuthorizationApiError> =
        request(
            path = "members/${payload.memberId}/bankaccounts/${payload.settlementMethodId}",
            method = AXSRequest.Method.DELETE,
            body = null,
            parser = { jsonParser.parseJson(it, AXSOperateBankAccountsResponse::class) },
        )

    private fun parseBankAccounts(input: InputStream): List<AXSBankAccount> {
        // The response is read as a Gson tree with Gson's own parser, aliased GsonJsonParser; use
        // closes the reader.
        val root = input.bufferedReader().use { GsonJsonParser.parseReader(it) }
        // A missing Data object or BankAccounts array yields an empty list; a root that is not an
        // object throws.
        val list = root.asJsonObject.getAsJsonObject("Data")?.getAsJsonArray("BankAccounts") ?: return emptyList()
        // Each element goes through jsonParser.gson, which in the plugin's wiring has
        // BankAccountDeserializer registered for this model.
        return list.map { jsonParser.gson.fromJson(it, AXSBankAccount::class.java) }
    }

    private fun <D : Any> request(
        path: String,
        method: AXSRequest.Method,
        body: String?,
        parser: (InputStream) -> D,
    ): AXSRequest<D, AXSAuthorizationApiError> {
        val request = AXSRequest<D, AXSAuthorizationApiError>(
            url = hostResolver.buildUrl(path, API_VERSION),
            method = method,
            body = body,
            parser = parser,
            errorParser = { input, code -> jsonParser.parseError(input, code, AXSAuthorizationApiError::class) },
        ).addRequiredParameters(apiDelegate)
        // Authorization is applied last, to a request that already carries the required
        // parameters.
        return apiAuthenticator.addAuthorization(request)
    }

    companion object {
        private const val API_VERSION = "v2"
    }
}
