package com.belrelia.sdk.events.ui.artist

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.auth
import com.belrelia.sdk.events.events
import com.belrelia.sdk.events.navigation.EventArgs
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSFanClub
import com.belrelia.sdk.ui.navigation.NavDirections

class ArtistDetailsDirections() : NavDirections() {

    /**
     * Opens another artist's details screen, passing the artist itself as the navigation argument.
     */
    fun artist(artist: AXSArtist) = this.navDirection {
        it.navigate(AXSSdk.events.navigation.artistDetails, artist)
    }

    /**
     * Event details take an EventArgs wrapper rather than the bare event.
     */
    fun event(event: AXSEvent) = this.navDirection {
        it.navigate(AXSSdk.events.navigation.eventDetails, EventArgs(event))
    }

    /**
     * Sign-up is a screen of the auth module, reached through AXSSdk.auth, and takes no arguments.
     */
    fun signUp() = this.navDirection {
        it.navigate(AXSSdk.auth.ui.signUp)
    }

    // r12events: the artist screen's sign-in button and fan club cards.
    /** The login screen of the auth plugin. */
    fun signIn() = this.navDirection {
        it.navigate(AXSSdk.auth.ui.login)
    }

    /** The fan club's page in the SDK's web page screen. */
    fun fanClub(club: AXSFanClub) = url(club.url, club.title)
}
