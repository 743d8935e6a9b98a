package api

import app.auth.EmailStatus
import app.auth.NotExist
import app.auth.Pending
import app.auth.Verified
import axsauth.AxsAuthApi
import axsauth.EmailRequest
import com.synotec.source.axs.exception.AxsCalls
import com.synotec.source.axs.exception.AxsException

/** The e-mail check of the ticket email verification screen, through the partner's auth API. */
class EmailApi(private val authApi: AxsAuthApi) {

    /** The account state of [email]; failures throw the [AxsException]s of [AxsCalls.run]. */
    suspend fun checkEmail(email: String): EmailStatus {
        val status = AxsCalls.run { authApi.checkEmail(EmailRequest(email)) }.status
        return when (status?.lowercase()) {
            "verified" -> Verified
            "pending" -> Pending
            "not_exist" -> NotExist
            else -> throw AxsException("Unknown e-mail status $status")
        }
    }
}
