package settings

/**
 * Entry point of SettingsFragment: the fragment component (app.di2.FragmentComponentImpl) implements it, and
 * app.fragment.HiltFragmentBase casts the fragment's component to it before injecting the fields.
 */
interface SettingsComponent
