package schedulelist

/**
 * Entry point of ScheduleListFragment (com.synotec.source.feature.schedule.list.ScheduleListFragment): the fragment component (app.di2.FragmentComponentImpl)
 * implements it, and app.schedule.HiltScheduleFragment casts the fragment's component to it before injecting the fields.
 */
interface ScheduleListComponent
