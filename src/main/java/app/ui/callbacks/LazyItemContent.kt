/*
 * Renders one lazy-list item as a Compose lambda: the second argument must be the Composer, the
 * third the changed-flags number, and kind picks one of three layouts fed by target. Kind 0 draws
 * a section header and then a divider. Kind 1 builds an event card by hand as a row node holding
 * an image, an optional spacer and a column of four texts. Any other kind draws a ContentBlock as
 * a heading or as HTML body text. Every node and replace group opened here is closed in the same
 * branch, so the composer's group and node stacks stay paired across recompositions. The
 * file-level suppressions let the code call Compose members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

package app.ui.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.DefaultRowMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ColorScheme as AppColors
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography as AppTypography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.materializeWithCompositionLocalInjectionInternal
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.emitComposable
import eventdetails.ContentBlock
import eventdetails.EventCard
import eventdetails.HeadingBlock
import eventdetails.HeadingLevel
import eventdetails.TextBlock
import eventviews.EventDetailsContent
import htmltext.DefaultLinkHandler
import htmltext.HtmlText
import models.SectionHeaderModel
import sections.SectionHeaders

/**
 * Behaviour is fixed at construction: kind selects the branch in invoke and target is cast to that
 * branch's model type, so a target of the wrong type throws ClassCastException on the first call.
 */
class LazyItemContent(
    val kind: Int,
    val target: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The first argument is never read; b must be a Composer and c a Number, or the casts throw.
     */
    override fun invoke(a: Any?, b: Any?, c: Any?): Any? = when (kind) {
        0 -> {
            val m1 = b as Composer; val changed = (c as Number).toInt()
            // Skip test shared by all branches: with changed = 16, changed and 0x11 gives 16, so
            // an unchanged call on a skipping composer jumps to the group end; changed = 17 gives
            // 17 and forces composition.
            if ((changed and 0x11) == 16 && m1.skipping) {
                m1.skipToGroupEnd()
            } else {
                SectionHeaders.SectionHeader(target as SectionHeaderModel, m1, 0)
                val colorsLocal = LocalColorScheme
                // The divider colour is read from the current colour scheme during composition, so
                // it is taken again on each recomposition.
                val dividerColor = (m1.consume(colorsLocal) as AppColors).onSurface
                emitComposable(m1, 0) { HorizontalDivider(color = dividerColor) }
            }
            Unit
        }
        1 -> {
            val m1 = b as Composer; val changed = (c as Number).toInt()
            if ((changed and 0x11) == 16 && m1.skipping) {
                m1.skipToGroupEnd()
            } else {
                // The card gets 10 dp of padding on every side; the same spacing value later sets
                // the width of the spacer between image and text.
                val baseModifier: Modifier = Modifier
                val spacing = 10f
                val modifier = baseModifier.padding(spacing.dp)
                val rowMeasurePolicy = DefaultRowMeasurePolicy
                val composer = m1
                // Key hash, composition locals and the materialized modifier are read before
                // startReusableNode opens the row node.
                val keyHash = composer.compoundKeyHash
                val compositionLocalMap = composer.currentCompositionLocalMap
                val materializedModifier = m1.materializeWithCompositionLocalInjectionInternal(modifier)
                val constructorLambda = ComposeUiNode.Constructor
                // Opens the row node, which stays open until the second endNode at the end of this
                // branch, so everything emitted in between becomes its child.
                composer.startReusableNode()
                // A node is created only while inserting; on recomposition the existing node is
                // reused and only the updaters below change it.
                if (composer.inserting) { composer.createNode(constructorLambda) } else { composer.useNode() }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(m1).set(rowMeasurePolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(m1).set(compositionLocalMap, setLocalMap)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written to the node only on insertion or when the remembered
                // hash differs, so an unchanged position causes no node update.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setCompositeKeyHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(m1).set(materializedModifier, setModifier)
                // The image box is fixed at 80 dp square and cropped to fill it.
                val eventImageModifier = baseModifier.size(80.dp)
                val event = target as EventCard
                val imageUrl = event.imageUrl
                val contentScale = ContentScale.Crop
                EventDetailsContent.EventImage(
                    imageUrl,
                    eventImageModifier,
                    event.imageResource,
                    "Event Image",
                    contentScale,
                    m1,
                    27696,
                    0
                )
                // The replace group wraps the conditional spacer so the slot table holds the same
                // group whether the spacer is emitted or not; an event with neither a URL nor a
                // resource leaves the group empty.
                composer.startReplaceGroup(251562615)
                // A spacer follows the image only when one is shown.
                if ((event.imageUrl != null) || (event.imageResource != null)) {
                    emitComposable(m1, 0) { Spacer(baseModifier.width(spacing.dp)) }
                }
                composer.endReplaceGroup()
                val infoModifier = baseModifier.fillMaxWidth(1.0f)
                // The info column fills the remaining width, places children 3 dp apart and aligns
                // them to the start.
                val columnMeasurePolicy = ColumnMeasurePolicy(Arrangement.spacedBy(3f.dp), Alignment.Start)
                val keyHash2 = composer.compoundKeyHash
                val compositionLocalMap2 = composer.currentCompositionLocalMap
                val materializedModifier2 = m1.materializeWithCompositionLocalInjectionInternal(infoModifier)
                // Second node, nested in the row, built with the same steps and setters as the row
                // but with the column policy and its own key hash.
                composer.startReusableNode()
                if (composer.inserting) { composer.createNode(constructorLambda) } else { composer.useNode() }
                Updater<ComposeUiNode>(m1).set(columnMeasurePolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(m1).set(compositionLocalMap2, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != keyHash2) {
                    composer.updateRememberedValue(keyHash2)
                    composer.apply(keyHash2, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(m1).set(materializedModifier2, setModifier)
                // The four texts are emitted in this order inside the column.
                EventDetailsContent.TitleText(event.title, m1, 0)
                EventDetailsContent.SubtitleText(event.subtitle, m1, 0)
                EventDetailsContent.DetailsText(event.details, m1, 0)
                EventDetailsContent.FooterText(event.footer, m1, 0)
                // The first endNode closes the column and the second closes the row; dropping or
                // reordering them would leave the composer's node stack unbalanced.
                composer.endNode()
                composer.endNode()
            }
            Unit
        }
        else -> {
            val m2 = b as Composer; val changed = (c as Number).toInt()
            if ((changed and 0x11) == 16 && m2.skipping) {
                m2.skipToGroupEnd()
            } else {
                // The block is matched on its runtime type, and each case wraps its output in a
                // replace group with its own key, so a change of block type replaces the old
                // group.
                val item = target as ContentBlock
                val modifier2: Modifier = Modifier
                when (item) {
                    is HeadingBlock -> {
                        val composer = m2
                        composer.startReplaceGroup(-1500400144)
                        // Headings get 12 dp of top padding, while body text gets 3 dp.
                        val paddingModifier = modifier2.padding(top = 12f.dp)
                        val text = item.text
                        val level = item.level
                        // Each heading level reads its style inside its own replace group, which
                        // is closed before the style is returned.
                        val textStyle = when (level) {
                            HeadingLevel.H1 -> {
                                composer.startReplaceGroup(-1433864403)
                                val style = (composer.consume(LocalTypography) as AppTypography).titleLarge
                                composer.endReplaceGroup()
                                style
                            }
                            HeadingLevel.H2 -> {
                                composer.startReplaceGroup(-1433861648)
                                val style = (composer.consume(LocalTypography) as AppTypography).titleMedium
                                composer.endReplaceGroup()
                                style
                            }
                            HeadingLevel.H3 -> {
                                composer.startReplaceGroup(-1433858803)
                                val style = (composer.consume(LocalTypography) as AppTypography).titleLarge
                                composer.endReplaceGroup()
                                style
                            }
                            HeadingLevel.H4 -> {
                                composer.startReplaceGroup(-1433856051)
                                val style = (composer.consume(LocalTypography) as AppTypography).titleLarge
                                composer.endReplaceGroup()
                                style
                            }
                            HeadingLevel.H5 -> {
                                composer.startReplaceGroup(-1433853299)
                                val style = (composer.consume(LocalTypography) as AppTypography).titleLarge
                                composer.endReplaceGroup()
                                style
                            }
                            HeadingLevel.H6 -> {
                                composer.startReplaceGroup(-1433850544)
                                val style = (composer.consume(LocalTypography) as AppTypography).titleMedium
                                composer.endReplaceGroup()
                                style
                            }
                            else -> {
                                // Closes its group before throwing so the stack stays paired;
                                // reached only when the level matches none of the six listed
                                // constants.
                                composer.startReplaceGroup(-1433867196)
                                composer.endReplaceGroup()
                                throw NoWhenBranchMatchedException()
                            }
                        }
                        val headingColor = (composer.consume(LocalColorScheme) as AppColors).onSurface
                        // Material's Text with the heading's colour, start alignment and style.
                        emitComposable(composer, 48) {
                            Text(
                                text,
                                paddingModifier,
                                headingColor,
                                textAlign = TextAlign.Start,
                                style = textStyle,
                            )
                        }
                        // Closes the heading's group opened above once the text has been emitted.
                        composer.endReplaceGroup()
                    }
                    is TextBlock -> {
                        val composer2 = m2
                        composer2.startReplaceGroup(-1499435238)
                        val paddingModifier = modifier2.padding(top = 3f.dp)
                        val spanned = item.text
                        // Body text uses bodyMedium in the onSurfaceVariant colour, with links
                        // passed to DefaultLinkHandler.
                        val textStyle2 = (composer2.consume(LocalTypography) as AppTypography).bodyMedium
                        HtmlText.SpannedText(
                            24960,
                            0,
                            (composer2.consume(LocalColorScheme) as AppColors).onSurfaceVariant,
                            DefaultLinkHandler,
                            textStyle2,
                            spanned,
                            composer2,
                            paddingModifier
                        )
                        composer2.endReplaceGroup()
                    }
                    else -> {
                        val composer3 = m2
                        // Block types other than heading and text emit an empty group and no UI.
                        composer3.startReplaceGroup(-1499055209)
                        composer3.endReplaceGroup()
                    }
                }
            }
            Unit
        }
    }
}
