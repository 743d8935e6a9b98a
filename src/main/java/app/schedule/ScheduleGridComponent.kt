package app.schedule

/**
 * Entry point of ScheduleGridFragment (com.synotec.source.feature.schedule.grid.ScheduleGridFragment): the fragment component (app.di2.FragmentComponentImpl)
 * implements it, and app.schedule.HiltScheduleFragment casts the fragment's component to it before injecting the fields.
 */
interface ScheduleGridComponent
