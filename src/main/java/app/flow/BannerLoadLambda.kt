/*
 * Suspends while the view model's banner repository dismisses the banner at index.
 */
package app.flow

import banners.BannerRepository

class BannerLoadLambda(
    val viewModel: ManagerViewModel,
    val index: Int,
) {
    suspend fun invokeSuspend() {
        (viewModel.bannerManager.repository as BannerRepository).dismiss(index)
    }
}
