package app.dispatch3

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.data2.UrlRewriter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import fonts.FontsProvider
import ui.colors.AegColorRole
import ui.colors.ColorPalette

/**
 * Skins views with the domain settings: walks a view tree and gives each view the palette's colour
 * for its role and the font for its text style.
 *
 * @param palette the colours, by role.
 * @param fontsProvider the fonts, by text style.
 * @param environment the domain settings the palette and fonts were read from.
 */
class PaletteViewPainter(
    val palette: ColorPalette,
    val fontsProvider: FontsProvider,
    val environment: UrlRewriter,
) {
    /**
     * Paints [root] and every view below it. A root with no background gets the background
     * colour, so the screen behind its views follows the palette too; one already set (an image,
     * or the transparency of a nested screen) stays.
     */
    fun paint(root: View) {
        if (root.background == null) {
            root.setBackgroundColor(palette.colorOf(AegColorRole.BACKGROUND))
        }
        paintTree(root)
    }

    private fun paintTree(view: View) {
        paintView(view)
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                paintTree(view.getChildAt(index))
            }
        }
    }

    /** Paints one view by its kind; the most specific kind wins. */
    private fun paintView(view: View) {
        when (view) {
            is EditText -> {
                view.setTextColor(palette.colorOf(AegColorRole.ON_INPUT))
                view.setHintTextColor(palette.hintColor())
                view.backgroundTintList = ColorStateList.valueOf(palette.colorOf(AegColorRole.INPUT))
                view.typeface = fontsProvider.input.typeface
            }
            is CompoundButton -> {
                view.setTextColor(palette.colorOf(AegColorRole.TEXT))
                view.buttonTintList = selectedColors()
                view.typeface = fontsProvider.regular().typeface
            }
            is Button -> {
                view.backgroundTintList = ColorStateList.valueOf(palette.colorOf(AegColorRole.ACCENT))
                view.setTextColor(palette.colorOf(AegColorRole.ON_ACCENT))
                view.typeface = fontsProvider.buttonFont().typeface
            }
            is TextView -> {
                view.setTextColor(palette.colorOf(AegColorRole.TEXT))
                view.setLinkTextColor(palette.colorOf(AegColorRole.ACCENT))
                // A bold text view keeps its weight in the bold font.
                view.typeface =
                    if (view.typeface?.isBold == true) fontsProvider.bold().typeface else fontsProvider.regular().typeface
            }
            is ProgressBar -> {
                view.indeterminateTintList = ColorStateList.valueOf(palette.colorOf(AegColorRole.PROGRESS))
                view.progressTintList = ColorStateList.valueOf(palette.colorOf(AegColorRole.PROGRESS))
            }
            is Toolbar -> {
                view.setBackgroundColor(palette.colorOf(AegColorRole.BACKGROUND))
                view.setTitleTextColor(palette.colorOf(AegColorRole.FOREGROUND))
                view.setSubtitleTextColor(palette.colorOf(AegColorRole.FOREGROUND))
                view.navigationIcon?.setTint(palette.colorOf(AegColorRole.FOREGROUND))
            }
            is TabLayout -> {
                view.setBackgroundColor(palette.colorOf(AegColorRole.TAB_BAR))
                view.setTabTextColors(palette.colorOf(AegColorRole.UNSELECTED), palette.colorOf(AegColorRole.SELECTED))
                view.setSelectedTabIndicatorColor(palette.colorOf(AegColorRole.SELECTED))
                view.tabIconTint = selectedColors()
            }
            is BottomNavigationView -> {
                view.setBackgroundColor(palette.colorOf(AegColorRole.TAB_BAR))
                view.itemIconTintList = selectedColors()
                view.itemTextColor = selectedColors()
            }
        }
    }

    /** The selected colour for checked or selected states, the unselected colour otherwise. */
    private fun selectedColors(): ColorStateList {
        val selected = palette.colorOf(AegColorRole.SELECTED)
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(),
            ),
            intArrayOf(selected, selected, palette.colorOf(AegColorRole.UNSELECTED)),
        )
    }

    companion object {
        /**
         * Paints [group] now, and each view added to it later (rows and headers filled in after
         * they are inflated), with [painter].
         */
        @JvmStatic
        fun setComponentAddedListener(painter: PaletteViewPainter, group: View) {
            painter.paint(group)
            if (group is ViewGroup) {
                group.setOnHierarchyChangeListener(
                    object : ViewGroup.OnHierarchyChangeListener {
                        override fun onChildViewAdded(parent: View, child: View) = painter.paintTree(child)

                        override fun onChildViewRemoved(parent: View, child: View) = Unit
                    },
                )
            }
        }
    }
}
