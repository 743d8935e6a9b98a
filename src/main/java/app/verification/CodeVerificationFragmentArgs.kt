/*
 * Builds the typed arguments for the code-verification screen from a navigation Bundle. fromBundle
 * reads item, navigationType and email in that order and returns a data class holding all three as
 * non-null values. A missing key and a present key holding null both throw
 * IllegalArgumentException, so the first bad argument stops the read. Item and NavigationType are
 * fetched with an untyped get and cast. String fields are read with getString.
 */
package app.verification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable

data class CodeVerificationFragmentArgs(
    val item: Item,
    val navigationType: NavigationType,
    val email: String
) : NavArgs {

    override fun toString(): String =
        "AxsCodeVerificationFragmentArgs(item=$item, navigationType=$navigationType, email=$email)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CodeVerificationFragmentArgs {
            // Bundle uses this class loader when it unparcels stored objects, so setting it first
            // lets the Item and NavigationType classes be resolved when get is called below.
            bundle.classLoader = CodeVerificationFragmentArgs::class.java.classLoader
            val item: Item?
            if (bundle.containsKey("item")) {
                // The reflection check only confirms the declared type can live in a Bundle. A
                // type that is neither Parcelable nor Serializable fails with
                // UnsupportedOperationException before anything is read.
                if (Parcelable::class.java.isAssignableFrom(Item::class.java) ||
                    Serializable::class.java.isAssignableFrom(Item::class.java)
                ) {
                    item = bundle.get("item") as Item?
                } else {
                    throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            // containsKey only proves the key exists, so an explicitly stored null still reaches
            // this check and is rejected.
            if (item == null) {
                throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
            }
            val navigationType: NavigationType?
            if (bundle.containsKey("navigationType")) {
                if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java) ||
                    Serializable::class.java.isAssignableFrom(NavigationType::class.java)
                ) {
                    navigationType = bundle.get("navigationType") as NavigationType?
                } else {
                    throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
            }
            if (navigationType == null) {
                throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
            }
            val email: String?
            if (bundle.containsKey("email")) {
                // getString gives null when the stored value is not a String, and the null check
                // below then rejects it.
                email = bundle.getString("email")
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            if (email == null) {
                throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            }
            return CodeVerificationFragmentArgs(item, navigationType, email)
        }
    }

}
