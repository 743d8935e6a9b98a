package app.schedule2

/**
 * Entry point of MyScheduleGridFragment (com.synotec.source.feature.schedule.my.MyScheduleGridFragment): the fragment component (app.di2.FragmentComponentImpl)
 * implements it, and app.schedule.HiltScheduleFragment casts the fragment's component to it before injecting the fields.
 */
interface MyScheduleGridComponent
