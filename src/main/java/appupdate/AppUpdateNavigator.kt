package appupdate

/**
 * The app update feature's navigation; the DI graph builds it with no arguments and hands it to
 * the feature's AppUpdateUseCase.
 */
class AppUpdateNavigator
