package startnav

/** The intent the activity was created with; stored until the nav host is ready. */
typealias LaunchIntent = app.navigation.IntentUpdated

/** An intent delivered to the running activity (onNewIntent). */
typealias NewIntent = app.navigation.NewIntent
