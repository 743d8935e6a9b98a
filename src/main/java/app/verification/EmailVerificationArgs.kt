/*
 * Navigation arguments for the email verification screen, holding a required Item and
 * NavigationType. fromBundle reads each key, checks that the declared type can travel in a Bundle,
 * and throws IllegalArgumentException when a key is missing or null, so a returned instance always
 * has both values.
 */
package app.verification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable

data class EmailVerificationArgs(
    val item: Item,
    val navigationType: NavigationType
) : NavArgs {

    override fun toString(): String {
        // The text form uses the name AxsEmailVerificationFragmentArgs rather than this class's
        // name.
        return "AxsEmailVerificationFragmentArgs(item=$item, navigationType=$navigationType)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailVerificationArgs {
            // Setting the class loader first lets the bundle unparcel the app's Item and
            // NavigationType classes when they are read.
            bundle.setClassLoader(EmailVerificationArgs::class.java.classLoader)

            val item: Item = when {
                bundle.containsKey("item") -> {
                    // The Parcelable or Serializable test checks the declared class, not the
                    // stored value, so a type that is neither throws UnsupportedOperationException
                    // even when the key exists.
                    val value = if (
                        Parcelable::class.java.isAssignableFrom(Item::class.java) ||
                        Serializable::class.java.isAssignableFrom(Item::class.java)
                    ) {
                        // A stored value of another class makes this cast throw
                        // ClassCastException; null goes on to the check below.
                        bundle.get("item") as Item?
                    } else {
                        throw UnsupportedOperationException(
                            "${Item::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    value ?: throw IllegalArgumentException(
                        "Argument \"item\" is marked as non-null but was passed a null value."
                    )
                }
                else -> throw IllegalArgumentException(
                    "Required argument \"item\" is missing and does not have an android:defaultValue"
                )
            }

            // Same steps as item: an absent key and a key holding null give different messages.
            val navigationType: NavigationType = when {
                bundle.containsKey("navigationType") -> {
                    val value = if (
                        Parcelable::class.java.isAssignableFrom(NavigationType::class.java) ||
                        Serializable::class.java.isAssignableFrom(NavigationType::class.java)
                    ) {
                        bundle.get("navigationType") as NavigationType?
                    } else {
                        throw UnsupportedOperationException(
                            "${NavigationType::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    value ?: throw IllegalArgumentException(
                        "Argument \"navigationType\" is marked as non-null but was passed a null value."
                    )
                }
                else -> throw IllegalArgumentException(
                    "Required argument \"navigationType\" is missing and does not have an android:defaultValue"
                )
            }

            return EmailVerificationArgs(item, navigationType)
        }
    }

}
