/*
 * Drives Facebook sign-in and sign-out through the SDK's global LoginManager and wraps its
 * callback API in an AXSPendingResult. signIn reuses the current profile and access token when
 * both exist. Otherwise it registers a callback on the shared callbackManager, launches login, and
 * suspends until that callback resumes it. Sign-out also runs when this class is notified as a
 * SignOutTracker.
 */
package com.belrelia.sdk.auth.providers.facebook

import android.content.Context

import androidx.activity.result.ActivityResultRegistryOwner

import com.belrelia.sdk.auth.providers.SignOutTracker
import com.belrelia.sdk.managers.AXSPendingResult

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.ProfileTracker
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class FacebookSdkLoginManager :FacebookLoginManager ,SignOutTracker{
    companion object {
        private val PERMISSIONS = listOf("public_profile","email")
    }
    private val callbackManager = CallbackManager.Factory.create()

    init {
        // This applies to the process-wide LoginManager singleton, so later logins anywhere in the
        // app are web-only.
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY)
    }
    /**
     * Succeeds only when both the user id and the token exist; for example, a token with no loaded
     * profile yields a failure, which signIn treats as needing a fresh login.
     */
    private fun getUserData(userId: String?, token: AccessToken?): Result<FacebookSession> {
        return if (userId == null || token == null) {
            Result.failure(Throwable())
        } else {
            Result.success(FacebookSession(userId, token.token))
        }
    }

    private fun getCurrentProfile(onReceived: (Profile?)-> Unit) {
        Profile.getCurrentProfile()?.let {
            onReceived(it)
            return
        }
        // No profile loaded yet: wait for the first profile change, then stop tracking
        var profileTracker: ProfileTracker? = null
        // The var is declared first so the anonymous tracker can reference itself and stop
        // tracking inside its own callback.
        profileTracker =  object : ProfileTracker() {
            override fun onCurrentProfileChanged(oldProfile: Profile?, currentProfile: Profile?) {
                onReceived(currentProfile)
                profileTracker?.stopTracking()
            }
        }
     }
    override fun signIn(context: Context)=
        AXSPendingResult<FacebookSession>{
            suspendCoroutine<Result<FacebookSession>>{ cont ->
                if (context as? ActivityResultRegistryOwner == null) {
                    // Login needs an ActivityResultRegistryOwner to launch its flow, so any other
                    // context fails at once.
                    cont.resume(Result.failure(Throwable()))
                } else {
                    val callbackHandler=  object : FacebookCallback<LoginResult> {
                        // Unregisters before resuming so the shared callbackManager stops routing
                        // results here; cancel, error and missing data all resume with a failure.
                        fun proceedWithResult(result: Result<FacebookSession>){
                            LoginManager.getInstance().unregisterCallback(callbackManager)
                            cont.resume(result)
                        }

                        override fun onCancel() {
                            proceedWithResult(Result.failure(Throwable()))
                        }

                        override fun onError(error: FacebookException) {
                            proceedWithResult(Result.failure(Throwable()))
                        }

                        override fun onSuccess(result: LoginResult) {
                            // The profile may still be loading right after login, so the session
                            // is built once getCurrentProfile delivers it.
                            getCurrentProfile { pf ->
                                proceedWithResult(getUserData(pf?.id, AccessToken.getCurrentAccessToken()))
                            }
                        }
                    }

                    val userData = getUserData(Profile.getCurrentProfile()?.id, AccessToken.getCurrentAccessToken())
                    // A login is launched only when no usable cached session exists; otherwise the
                    // cached one returns without user interaction.
                    if (userData.isFailure) {
                        LoginManager.getInstance().registerCallback(callbackManager, callbackHandler)
                        LoginManager.getInstance()
                            .logInWithReadPermissions(context as ActivityResultRegistryOwner, callbackManager, PERMISSIONS)
                    } else {
                        cont.resume(userData)
                    }
                }
            }

        }
    override fun onSignedOut() {
        signOut()
    }

    override fun signOut() {
        LoginManager.getInstance()
            .logOut()


    }
}
