package app.flow

import banners.RelatedBannerCollector
import kotlinx.coroutines.CoroutineScope
import banners.BannerRepository
import com.synotec.presents.data.model.Item

class ItemCollectLambda(
    val viewModel: ManagerViewModel,
    val item: Item?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    /**
     * Keeps collecting banners until cancelled; each emission goes to RelatedBannerCollector with a
     * click listener for this item.
     */
    suspend fun invokeSuspend() {
        val analyticsManager = viewModel.bannerManager
        val banners = (analyticsManager.repository as BannerRepository).banners
        val listener = MenuItemClickListener(1, viewModel, item)
        banners.collect(RelatedBannerCollector(listener, item, analyticsManager))
    }
}
