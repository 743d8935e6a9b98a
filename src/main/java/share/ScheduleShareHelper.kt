package share

/** The schedule screens' share feature, as ClickDispatcher names it (app.schedule.share.ScheduleDataSource). */
typealias ScheduleShareHelper = app.schedule.share.ScheduleDataSource
