package app.flow

import app.banner.model.BannerConfig
import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects for [viewModel]; kind 1 receives the promo banner matched for [item]'s screen (null for
 * none) and publishes it to the view model's banner.
 */
class MenuItemClickListener(
    val kind: Int,
    val viewModel: ManagerViewModel,
    val item: Item?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            else -> viewModel.banner.postValue(value as BannerConfig?)
        }
    }
}
