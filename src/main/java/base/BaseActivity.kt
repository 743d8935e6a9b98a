package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Common base of the app's activities (the main activity, the deep-link and ticketing
 * activities): an AppCompat activity, so they all share the app's AppCompat theme and the
 * AndroidX fragment, result and view-model APIs.
 */
abstract class BaseActivity : AppCompatActivity()
