// Kinds of RowMapperFactory moved aside, text unchanged: nothing in the tree constructs these kinds, and the classes or members they call exist nowhere in it (or are a library's own internals)
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.data
import app.menu.ToggleMenuEntry
import com.belrelia.sdk.account.temp.createConfirmAccountViewModel
import com.belrelia.sdk.biometrics.createBiometricConfirmationManager

private fun RowMapperFactory.leftOutKinds(kind: Int): Any? = when (kind) {
            6 -> return createConfirmAccountViewModel(first as Scope, second as ParametersHolder)
            // Entries are treated as the same when their keys match, even if other fields differ.
            7 -> return (first as ToggleMenuEntry).key == (second as ToggleMenuEntry).key
            12 -> return createBiometricConfirmationManager(first as Scope, second as ParametersHolder)
    else -> null
}
