package appupdate

import app.dispatch3.BindingDelegate
import dispatch.DispatcherProvider
import usecase.GetAppUpdateInfoUseCase

/**
 * The app update start-up feature: its navigation, the dispatchers it runs on, the Play update
 * info use case, and [delegate], the bundle of that use case with the update store's accessor and
 * the update settings reader.
 */
class AppUpdateUseCase(
    val appUpdateNavigation: AppUpdateNavigator,
    val dispatchers: DispatcherProvider,
    val getAppUpdateInfoUseCase: GetAppUpdateInfoUseCase,
    val delegate: BindingDelegate,
)
