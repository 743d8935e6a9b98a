package app.navigation.destinations

import android.net.Uri

/** [NavTarget] for sending an email via a `mailto:` URI. */
data class MailToDestination(
    val uri: Uri,
) : NavTarget
