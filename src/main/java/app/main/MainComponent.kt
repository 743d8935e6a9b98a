package app.main

import com.synotec.source.MainActivity

/** Injects [MainActivity]'s fields; implemented by the activity component. */
interface MainComponent {
    fun injectMainActivity(activity: MainActivity)
}
