package app.ui.callbacks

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
import theme.AppColors
import theme.AppTypography
import theme.ThemeLocals

class LazyItemContent(
    val kind: Int,
    val target: Any?,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(a: Any?, b: Any?, c: Any?): Any? = when (kind) {
        0 -> {
            val m1 = b as e0.m; val changed = (c as Number).toInt()
            // When both bits under 0x11 read only 16 and the composer can skip, the existing
            // content is kept and nothing is composed.
            if ((changed and 0x11) == 16 && (m1 as e0.q_2).y()) {
                m1.N()
            } else {
                SectionHeaders.SectionHeader(target as SectionHeaderModel, m1, 0)
                val colorsLocal = ThemeLocals.LocalColors
                // A divider in the onSurface colour follows the section header.
                a0.b1_2.e(null, 0.0f, ((m1 as e0.q_2).k(colorsLocal) as AppColors).onSurface, m1, 0, 3)
            }
            Unit
        }
        1 -> {
            val m1 = b as e0.m; val changed = (c as Number).toInt()
            if ((changed and 0x11) == 16 && (m1 as e0.q_2).y()) {
                m1.N()
            } else {
                val baseModifier = q0.n_2.b
                val spacing = 10f
                val modifier = androidx.compose.foundation.layout.a_2.k(baseModifier, spacing)
                val rowMeasurePolicy = G.f0_2.a(G.j_2.a, q0.b_2.m, m1, 0)
                val composer = m1 as e0.q_2
                val keyHash = composer.P
                val compositionLocalMap = composer.m()
                val materializedModifier = q0.a_2.d(m1, modifier)
                val constructorLambda = P0.i_2.b
                composer.X()
                // While inserting, a new node is created; otherwise the existing one is reused,
                // and the setters below update it.
                if (composer.O) { composer.l(constructorLambda) } else { composer.g0() }
                val setMeasurePolicy = P0.i_2.e
                e0.d_2.Y(m1, rowMeasurePolicy, setMeasurePolicy)
                val setLocalMap = P0.i_2.d
                e0.d_2.Y(m1, compositionLocalMap, setLocalMap)
                val setCompositeKeyHash = P0.i_2.f
                // The composite key hash is written only on insert or when it changed, which
                // avoids redundant node updates.
                if (composer.O || composer.J() != keyHash) {
                    t2.x_2.m(keyHash, composer, keyHash, setCompositeKeyHash)
                }
                val setModifier = P0.i_2.c
                e0.d_2.Y(m1, materializedModifier, setModifier)
                val eventImageModifier = androidx.compose.foundation.layout.c_2.l(baseModifier, 80f)
                val event = target as EventCard
                val imageUrl = event.imageUrl
                val contentScale = N0.j_2.k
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
                // Each T group must be closed by q(false) below, even when the spacer is skipped,
                // or the composer's group stack no longer balances.
                composer.T(251562615)
                // A spacer follows the image only when one is shown.
                if ((event.imageUrl != null) || (event.imageResource != null)) {
                    // The 10f spacer is only emitted when an image URL or an image resource
                    // exists, so text never gains an empty leading gap.
                    G.c_2.b(m1, androidx.compose.foundation.layout.c_2.p(baseModifier, spacing))
                }
                composer.q(false)
                // The text column fills the remaining row width with weight 1.
                val infoModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                val columnMeasurePolicy = G.x_2.a(G.j_2.g(3f), q0.b_2.p, m1, 6)
                val keyHash2 = composer.P
                val compositionLocalMap2 = composer.m()
                val materializedModifier2 = q0.a_2.d(m1, infoModifier)
                composer.X()
                if (composer.O) { composer.l(constructorLambda) } else { composer.g0() }
                e0.d_2.Y(m1, columnMeasurePolicy, setMeasurePolicy)
                e0.d_2.Y(m1, compositionLocalMap2, setLocalMap)
                if (composer.O || composer.J() != keyHash2) {
                    t2.x_2.m(keyHash2, composer, keyHash2, setCompositeKeyHash)
                }
                e0.d_2.Y(m1, materializedModifier2, setModifier)
                EventDetailsContent.TitleText(event.title, m1, 0)
                EventDetailsContent.SubtitleText(event.subtitle, m1, 0)
                EventDetailsContent.DetailsText(event.details, m1, 0)
                EventDetailsContent.FooterText(event.footer, m1, 0)
                // The two q(true) calls close the column node first and then the row node, in the
                // order they were opened.
                composer.q(true)
                composer.q(true)
            }
            Unit
        }
        else -> {
            val m2 = b as e0.m; val changed = (c as Number).toInt()
            if ((changed and 0x11) == 16 && (m2 as e0.q_2).y()) {
                m2.N()
            } else {
                val item = target as ContentBlock
                val modifier2 = q0.n_2.b
                when (item) {
                    is HeadingBlock -> {
                        val composer = m2 as e0.q_2
                        // Every block type opens its own group and closes it, so switching between
                        // block kinds keeps composer slots apart.
                        composer.T(-1500400144)
                        // Only the top padding is set: 12f above headings, 3f above text blocks.
                        val paddingModifier = androidx.compose.foundation.layout.a_2.o(modifier2, 0.0f, 12f, 0.0f, 0.0f, 13)
                        val text = item.text
                        val level = item.level
                        // H1, H3, H4 and H5 use titleLarge; H2 and H6 use titleMedium.
                        val textStyle = when (level) {
                            HeadingLevel.H1 -> {
                                composer.T(-1433864403)
                                val style = (composer.k(ThemeLocals.LocalTypography) as AppTypography).titleLarge
                                composer.q(false)
                                style
                            }
                            HeadingLevel.H2 -> {
                                composer.T(-1433861648)
                                val style = (composer.k(ThemeLocals.LocalTypography) as AppTypography).titleMedium
                                composer.q(false)
                                style
                            }
                            HeadingLevel.H3 -> {
                                composer.T(-1433858803)
                                val style = (composer.k(ThemeLocals.LocalTypography) as AppTypography).titleLarge
                                composer.q(false)
                                style
                            }
                            HeadingLevel.H4 -> {
                                composer.T(-1433856051)
                                val style = (composer.k(ThemeLocals.LocalTypography) as AppTypography).titleLarge
                                composer.q(false)
                                style
                            }
                            HeadingLevel.H5 -> {
                                composer.T(-1433853299)
                                val style = (composer.k(ThemeLocals.LocalTypography) as AppTypography).titleLarge
                                composer.q(false)
                                style
                            }
                            HeadingLevel.H6 -> {
                                composer.T(-1433850544)
                                val style = (composer.k(ThemeLocals.LocalTypography) as AppTypography).titleMedium
                                composer.q(false)
                                style
                            }
                            else -> throw T.d3_2.y(-1433867196, composer, false)
                        }
                        a0.S1_2.a(
                            text,
                            paddingModifier,
                            (composer.k(ThemeLocals.LocalColors) as AppColors).onSurface,
                            0L,
                            null,
                            0L,
                            null,
                            j1.i_2(5),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            textStyle,
                            composer,
                            48,
                            0,
                            65016
                        )
                        composer.q(false)
                    }
                    is TextBlock -> {
                        val composer2 = m2 as e0.q_2
                        composer2.T(-1499435238)
                        val paddingModifier = androidx.compose.foundation.layout.a_2.o(modifier2, 0.0f, 3f, 0.0f, 0.0f, 13)
                        val spanned = item.text
                        val textStyle2 = (composer2.k(ThemeLocals.LocalTypography) as AppTypography).bodyMedium
                        HtmlText.SpannedText(
                            24960,
                            0,
                            (composer2.k(ThemeLocals.LocalColors) as AppColors).onSurfaceVariant,
                            DefaultLinkHandler.INSTANCE,
                            textStyle2,
                            spanned,
                            composer2,
                            paddingModifier
                        )
                        composer2.q(false)
                    }
                    else -> {
                        // Unknown block types open and close an empty group, so nothing is drawn,
                        // yet the group structure stays consistent.
                        val composer3 = m2 as e0.q_2
                        composer3.T(-1499055209)
                        composer3.q(false)
                    }
                }
            }
            Unit
        }
    }
}
