package login

import com.synotec.presents.data.model.Item
import features.FeatureLocator

/**
 * A feature that signs the user in: the top bar offers its login button on screens that ask for
 * it while [isLoggedIn] is false.
 */
interface LoginFeature {
    /** Whether the user is signed in now. */
    val isLoggedIn: Boolean

    /** The icon of the login button. */
    val buttonStyle: Int

    /** Starts the sign-in from the screen of [item]. */
    fun openLogin(item: Item)
}

/** The app's login feature, if it has one. */
fun loginFeature(features: FeatureLocator): LoginFeature? = features.getFeature(LoginFeature::class.java)
