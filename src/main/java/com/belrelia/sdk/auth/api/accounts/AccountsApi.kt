/*
 * Builds authorized requests for the phone-number change flow and for fetching customer data. Each
 * public method creates an AXSRequest in ApiHelper scope, using a versioned URL from hostResolver
 * and a success parser and error parser from the companion. It then adds shared parameters or an
 * interceptor from delegate. Finally it lets apiAuthenticator add authorization before returning
 * the request. Nothing here fixes the order in which callers use the methods.
 */
package com.belrelia.sdk.auth.api.accounts

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.ApiHelper
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.addLogRocketInterceptor
import com.belrelia.sdk.api.addRequiredParameters
import com.belrelia.sdk.auth.api.ApiAuthenticator
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.ui.utils.toJson
import java.io.InputStream

internal class AccountsApi(private val hostResolver: HostResolver,
                           private val apiAuthenticator: ApiAuthenticator,
                           private val delegate: ApiDelegate,
                           private val jsonParser: JsonParser) {
    /**
     * Posts the new number together with the OTP token. The country code is turned into a string
     * with toString before it goes into the payload. The body is serialized with the toJson
     * extension, not with jsonParser.
     */
    fun savePhoneNumber(number: AXSAccountPhoneNumber, otpCookie: String): AXSRequest<SavePhoneNumberResponse, AXSAuthorizationApiError> {
        return with(ApiHelper) {
            AXSRequest(hostResolver.buildUrl("users/verification/phone/update", API_VERSION),
                    AXSRequest.Method.POST,
                    body = SavePhoneNumberPayload(
                            number.countryCode.toString(),
                            number.number,
                            otpCookie).toJson(),
                    parser = { input -> parseSavePhoneNumberResponse(this@AccountsApi, input) },
                    errorParser = { input, code -> parseSavePhoneNumberError(this@AccountsApi, input, code) })
                    .addRequiredParameters(delegate)
        }.also { request ->
            apiAuthenticator.addAuthorization(request)
        }
    }

    /**
     * Unlike savePhoneNumber, this body goes through jsonParser.toJson and keeps countryCode as an
     * Int. Failures parse into AXSSendChangePhoneNumberEmailError, so a 500 response sets
     * duplicateNumber to true.
     */
    fun sendChangePhoneNumberEmail(phoneNumber: String, countryCode: Int): AXSRequest<SendChangePhoneNumberResponse, AXSSendChangePhoneNumberEmailError> {
        return with(ApiHelper) {
            AXSRequest(hostResolver.buildUrl("users/verification/email/magic-link", API_VERSION),
                    AXSRequest.Method.POST,
                    body = jsonParser.toJson(SendMagicLinkPayload(phoneNumber, countryCode)),
                    parser = { input -> parseSendChangePhoneNumberResponse(this@AccountsApi, input) },
                    errorParser = { input, code -> parseSendChangePhoneNumberEmailError(this@AccountsApi, input, code) })
                    .addRequiredParameters(delegate)
        }.also { request ->
            apiAuthenticator.addAuthorization(request)
        }
    }

    /**
     * Uses the same magic-link path as sendChangePhoneNumberEmail, but with GET and no body. Only
     * the HTTP method tells the two calls apart.
     */
    fun checkChangePhoneNumberStatus(): AXSRequest<CheckChangePhoneNumberStatusResponse, AXSAuthorizationApiError> {
        return with(ApiHelper) {
            AXSRequest(hostResolver.buildUrl("users/verification/email/magic-link", API_VERSION),
                    AXSRequest.Method.GET,
                    parser = { input -> parseCheckChangePhoneNumberStatusResponse(this@AccountsApi, input) },
                    errorParser = { input, code -> parseCheckChangePhoneNumberStatusError(this@AccountsApi, input, code) })
                    .addRequiredParameters(delegate)
        }.also { request ->
            apiAuthenticator.addAuthorization(request)
        }
    }

    /**
     * Differs from the other methods in three ways: it adds the LogRocket interceptor instead of
     * the required parameters, it sends contextId with the value "0" in params, and it passes the
     * given user token to addAuthorization. The other methods call addAuthorization without a
     * token.
     */
    fun getCustomersData(userAccessToken: AXSAccessToken): AXSRequest<GetCustomersDataResponse, AXSAuthorizationApiError> {
        return with(ApiHelper) {
            AXSRequest(hostResolver.buildUrl("customers", API_VERSION),
                    AXSRequest.Method.GET,
                    params = mapOf(PARAM_CONTEXT_ID to "0"),
                    parser = { input -> parseGetCustomersDataResponse(this@AccountsApi, input) },
                    errorParser = { input, code -> parseGetCustomersDataError(this@AccountsApi, input, code) })
                    .addLogRocketInterceptor(delegate)
        }.also { request ->
            apiAuthenticator.addAuthorization(request, userAccessToken)
        }
    }

    /**
     * The parsers live in the companion and take the AccountsApi explicitly. That is why the
     * request lambdas pass this@AccountsApi to reach the instance's jsonParser.
     */
    companion object {
        /**
         * This version segment goes to buildUrl for every endpoint in this class, so changing it
         * moves all four requests at once.
         */
        private const val API_VERSION = "v1"
        private const val PARAM_CONTEXT_ID = "contextId"
        /**
         * Error parsers receive the raw error body as a String plus the status code, while success
         * parsers read an InputStream. Only this error parser targets the subclass that flags
         * duplicate numbers.
         */
        private fun parseSendChangePhoneNumberEmailError(accountsApi: AccountsApi, input: String, code: Int): AXSSendChangePhoneNumberEmailError {
            return accountsApi.jsonParser.parseError(input, code, AXSSendChangePhoneNumberEmailError::class)
        }

        /**
         * Each success parser hands the stream to jsonParser.parseJson with its own response class
         * and adds no logic of its own.
         */
        private fun parseCheckChangePhoneNumberStatusResponse(accountsApi: AccountsApi, input: InputStream): CheckChangePhoneNumberStatusResponse {
            return accountsApi.jsonParser.parseJson(input, CheckChangePhoneNumberStatusResponse::class)
        }

        private fun parseSendChangePhoneNumberResponse(accountsApi: AccountsApi, input: InputStream): SendChangePhoneNumberResponse {
            return accountsApi.jsonParser.parseJson(input, SendChangePhoneNumberResponse::class)
        }

        private fun parseSavePhoneNumberResponse(accountsApi: AccountsApi, input: InputStream): SavePhoneNumberResponse {
            return accountsApi.jsonParser.parseJson(input, SavePhoneNumberResponse::class)
        }

        private fun parseGetCustomersDataResponse(accountsApi: AccountsApi, input: InputStream): GetCustomersDataResponse {
            return accountsApi.jsonParser.parseJson(input, GetCustomersDataResponse::class)
        }

        /**
         * This parser and the two after it differ only in name, and each yields a plain
         * AXSAuthorizationApiError.
         */
        private fun parseCheckChangePhoneNumberStatusError(accountsApi: AccountsApi, input: String, code: Int): AXSAuthorizationApiError {
            return accountsApi.jsonParser.parseError(input, code, AXSAuthorizationApiError::class)
        }

        private fun parseSavePhoneNumberError(accountsApi: AccountsApi, input: String, code: Int): AXSAuthorizationApiError {
            return accountsApi.jsonParser.parseError(input, code, AXSAuthorizationApiError::class)
        }

        private fun parseGetCustomersDataError(accountsApi: AccountsApi, input: String, code: Int): AXSAuthorizationApiError {
            return accountsApi.jsonParser.parseError(input, code, AXSAuthorizationApiError::class)
        }
    }
}
