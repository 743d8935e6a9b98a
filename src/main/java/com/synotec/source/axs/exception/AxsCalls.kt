package com.synotec.source.axs.exception

import java.io.IOException
import retrofit2.HttpException

/** Runs calls to the ticketing partner's API, turning their failures into [AxsException]s. */
object AxsCalls {
    const val HTTP_GONE = 410

    /**
     * The result of [call]; a failed connection throws [AxsNoInternetException], an error answer
     * [AxsApiException] ([AxsApiExpiredException] for 410), any other failure [AxsException].
     */
    suspend fun <T> run(call: suspend () -> T): T = try {
        call()
    } catch (e: AxsException) {
        throw e
    } catch (e: IOException) {
        throw AxsNoInternetException(e)
    } catch (e: HttpException) {
        val message = runCatching { e.response()?.errorBody()?.string() }.getOrNull()?.takeIf { it.isNotBlank() } ?: e.message()
        if (e.code() == HTTP_GONE) throw AxsApiExpiredException(message) else throw AxsApiException(e.code(), message)
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: RuntimeException) {
        throw AxsException(e.message, e)
    }
}
