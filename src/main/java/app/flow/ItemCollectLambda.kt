package app.flow

import app.fragment.ScheduleSuspendLambda
import banners.BannerRepository
import com.synotec.presents.data.model.Item

class ItemCollectLambda(
    val viewModel: ManagerViewModel,
    val item: Item,
) {
    /**
     * Keeps collecting banners until cancelled; each emission goes to ScheduleSuspendLambda with a
     * click listener for this item.
     */
    suspend fun invokeSuspend() {
        val analyticsManager = viewModel.analyticsManager
        val banners = (analyticsManager.repository as BannerRepository).banners
        val listener = MenuItemClickListener(1, viewModel, item)
        banners.collect(ScheduleSuspendLambda(listener, item, analyticsManager, 1))
    }
}
