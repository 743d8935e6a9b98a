package app.navigation.links

import android.net.Uri
import app.navigation.destinations.RequestDispatcher
import app.navigation.request.UriNavigationRequest

/** Opens [url] as the app opens external links (a Custom Tab, over the current screen). */
fun RequestDispatcher.openLink(url: String) = navigate(UriNavigationRequest(Uri.parse(url)))
