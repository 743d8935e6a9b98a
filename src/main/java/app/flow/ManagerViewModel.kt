package app.flow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.banner.BannerView
import app.banner.OnBannerCtaClickedListener
import app.banner.model.BannerConfig
import app.data2.ContentDatabase
import app.data2.UrlRewriter
import banners.BannerManager
import com.synotec.presents.data.model.Item
import com.synotec.source.core.ui.toolbar.AEGToolbar
import dagger.hilt.android.lifecycle.HiltViewModel
import dispatch.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import subroot.SubRootHolder
import ui.colors.AegColorPalette

/**
 * The screens' top bar state, shared by the screens of the activity: the bar's settings
 * ([toolbarConfig]) and the promo banner under it ([banner]), each loaded for the screen's item.
 */
@HiltViewModel
class ManagerViewModel @Inject constructor(
    val dispatchers: DispatcherProvider,
    val appDomainSettingsProvider: UrlRewriter,
    val colorPalette: AegColorPalette,
    val toolbarStyle: SubRootHolder,
    val content: ContentDatabase,
    val bannerManager: BannerManager,
) : ViewModel() {

    /** The top bar's settings, published by [loadToolbarUiConfig]. */
    val toolbarConfig = MutableLiveData<ToolbarUiConfig>()

    /** The banner for the current screen; null when it has none. */
    val banner = MutableLiveData<BannerConfig?>()

    /** Builds the bar's settings for [item]'s screen and publishes them. */
    suspend fun loadToolbarUiConfig(item: Item?) {
        HeaderUpdateLambda(this, item).invokeSuspend()
    }

    /** Follows the banners of [item]'s screen, publishing the one to show; runs until cancelled. */
    suspend fun loadBanner(item: Item?) {
        ItemCollectLambda(this, item).invokeSuspend()
    }

    /** Shows [banner] under [toolbar] (or removes it for null); its button navigates through [listener]. */
    fun bindBanner(banner: BannerConfig?, item: Item?, toolbar: AEGToolbar, listener: OnBannerCtaClickedListener) {
        BannerView.show(toolbar, banner, listener) { bannerId -> onBannerDismiss(bannerId) }
    }

    /** Records banner [bannerId] as dismissed, so it is not offered again. */
    fun onBannerDismiss(bannerId: Int): Job =
        viewModelScope.launch(dispatchers.io) { BannerLoadLambda(this@ManagerViewModel, bannerId).invokeSuspend() }

    companion object {
        /**
         * The home screen's item: the first child of the current root (the sub-root when one is
         * set, else the first top-level item), as the bottom menu shows it; [item] is not read.
         */
        @JvmStatic
        suspend fun fetchItem(viewModel: ManagerViewModel, item: Item?): Item? {
            val rootId = viewModel.toolbarStyle.current()?.id
                ?: viewModel.content.loadChildItems(null).firstOrNull()?.id
                ?: return null
            return viewModel.content.loadChildItems(rootId).firstOrNull()
        }

        /** Whether [item]'s screen is the home screen. */
        @JvmStatic
        suspend fun loadToolbarFlag(viewModel: ManagerViewModel, item: Item?): Boolean =
            item != null && fetchItem(viewModel, item)?.id == item.id
    }
}
