/*
 * NavTarget carrying one Uri; data-class equality compares that Uri.
 */
package app.navigation.destinations

import android.net.Uri

data class BrowserDestination(
    val uri: Uri,
) : NavTarget
