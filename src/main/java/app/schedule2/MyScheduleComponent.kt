package app.schedule2

/**
 * Entry point of MyScheduleFragment: the fragment component (app.di2.FragmentComponentImpl) implements it, and
 * app.fragment.HiltFragmentBase casts the fragment's component to it before injecting the fields.
 */
interface MyScheduleComponent
