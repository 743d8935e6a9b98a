/*
 * Collects flow values and, depending on kind, does one of three jobs. Kind 0 refreshes the
 * toolbar's inbox badge from a string, kind 1 rebuilds an item-details header state from a list,
 * and any other kind decodes a content channel into a Flow and passes it to another collector. The
 * five untyped constructor slots mean different things per kind and are cast at emit time. A
 * collector built with the wrong objects for its kind therefore fails with a ClassCastException on
 * its first value.
 */
package app.flow

import androidx.fragment.app.Fragment as I_2
import androidx.lifecycle.MutableLiveData as W
import channels.ContentChannel
import com.synotec.presents.data.model.Item
import com.synotec.source.core.ui.toolbar.AEGToolbar
import com.synotec.source.databinding.ViewToolbarBinding
import details.ItemDetailsViewModel
import display.DisplayMode
import flows.DecodingFlow
import fonts.FontsProvider
import header.HeaderUiMapper
import app.settings2.StageDropdownTitle
import items.ItemFieldReader
import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import readers.ChannelReaders
import app.core.ArgumentUtils
import schedule.ScheduleLoader
import sections.SectionBuilder
import settings.AppDomainSettingsProvider
import settings.SettingsStore
import streaming.DecodeElementsLambda
import streaming.JsonStreamConverter
import ui.colors.ColorPalette
import toolbar.ToolbarViewModel
import types.TypeDescriptor
import weekends.WeekendsRepository

class HeaderFlowCollector(
    val holder: Any?,
    val item: Any?,
    val weekends: Any?,
    val config: Any?,
    val provider: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Marks the item bookable or not, loads its weekends and schedule, and builds sections under
     * the StageDropdownTitle value. It then posts the combined header state; config and provider
     * must be strings here.
     */
    suspend fun updateHeader(list: List<*>) {
        val viewModel = holder as ItemDetailsViewModel
        val feePct = viewModel.appDomainSettingsProvider as AppDomainSettingsProvider
        val requiredTags = item as Item
        val isBookable = HeaderUiMapper.isItemEnabled(viewModel, requiredTags, feePct)
        val baseFee =
            if (isBookable) DisplayMode.ACTIVE else DisplayMode.INACTIVE
        val stages = weekends as List<*>
        val feeBreakdown =
            (viewModel.weekendsRepository as WeekendsRepository).loadWeekends(requiredTags, stages, baseFee, list) as List<*>
        val totalCost = ScheduleLoader.load(requiredTags, viewModel.settingsStore as SettingsStore) as List<*>
        val stageId =
            ItemFieldReader.readString(requiredTags, StageDropdownTitle.KEY, null)
        val duration = viewModel.headerState as W<Any?>
        val dimensions =
            (viewModel.sectionBuilder as SectionBuilder).buildSections(stageId, stages, totalCost)

        // postValue hands the state to the main thread, so this may run from any coroutine
        // dispatcher.
        duration.postValue(
            HeaderUiMapper.buildHeaderState(
                requiredTags,
                viewModel.colorPalette as ColorPalette,
                viewModel.fontsProvider as FontsProvider,
                feeBreakdown,
                dimensions,
                isBookable,
                viewModel.appDomainSettingsProvider as AppDomainSettingsProvider,
                config as String,
                provider as String
            )
        )
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Slots here: holder is the toolbar, item the binding, weekends the fragment, config
            // the ToolbarUiConfig and provider the ToolbarViewModel. An empty string passes false
            // to setVisibilities, shows "0" in the content description and selects the first icon;
            // "3" passes true, shows 3 and selects the second.
            0 -> {
                val s = value as String
                val hasText = s.length > 0
                val defaultFlag = AEGToolbar.DEFAULT_CODE
                (holder as AEGToolbar).setVisibilities(null, hasText, null)
                val binding = item as ViewToolbarBinding
                val container = binding.inboxButton
                val text = if (s.length == 0) "0" else s
                container.contentDescription =
                    (weekends as I_2).getString(
                        2132083822,
                        *arrayOf<Any>(
                            text
                        )
                    )
                binding.inboxBadge.text = s
                val imageUrl = (config as ToolbarUiConfig).inboxBtnImageUrl
                // A non-blank custom inbox image URL leaves the icon untouched here.
                if (imageUrl == null || imageUrl.isBlank()) {
                    binding.inboxIcon.setImageResource(
                        if (s.length == 0) (provider as ToolbarViewModel).javaClass.let { 2131231313 } else (provider as ToolbarViewModel).javaClass.let { 2131231314 }
                    )
                }
            }

            1 -> updateHeader(value as List<*>)
            else -> {
                // Slots here: holder is the downstream collector, item the content channel,
                // weekends the charset, config the type descriptor, and provider is handed to the
                // decoder.
                val extension = value as JsonStreamConverter
                val collector = holder as FlowCollector<Any?>
                val utf8: Charset = Charsets.UTF_8
                val charset = weekends as Charset
                // Only UTF-8 content requested as a Flow is decoded here; anything else yields null.
                val flowInstance = if (charset == utf8 && (config as TypeDescriptor).kClass == Flow::class) {
                    // The descriptor's first type argument, the Flow's element type, selects the
                    // serializer from the format's module.
                    val args = ArgumentUtils.firstArgument(config as TypeDescriptor)
                    val context = ItemFieldReader.serializerFor(extension.format.serializersModule, args)
                    DecodingFlow(
                        DecodeElementsLambda(extension, provider, context, charset, null),
                        ChannelReaders.openReader(item as ContentChannel, charset)
                    )
                } else null
                // null is emitted too, so downstream code must handle the unsupported case.
                collector.emit(flowInstance)
            }
        }
    }
}
