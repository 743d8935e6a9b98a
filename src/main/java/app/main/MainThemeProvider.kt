/*
 * Acts as a no-argument factory whose work depends on flag. With 0 it builds AdRenderingParams
 * from the activity's ads provider, palette and painter. Any other value applies the palette to
 * the window, root view and bottom navigation bar and returns Unit. That theming branch casts
 * adsProvider2.value to AdRenderingParams and takes its provider, palette and painter from there
 * rather than from the activity.
 */
package app.main

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Build
import app.config.readSetting
import app.data2.UrlRewriter
import app.dispatch3.PaletteViewPainter
import app.settings2.SelectedTabColorSetting
import app.settings2.TabBarColorSetting
import app.settings2.UnselectedTabColorFlag
import ui.colors.AegColorPalette
import ui.colors.AegColorRole
import ui.colors.ColorParser
import com.synotec.source.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import ui.decoration.AdRenderingParams

class MainThemeProvider(activity: MainActivity, val flag: Int) : () -> Any {
    val activity: MainActivity = activity
    override fun invoke(): Any {
        val activity: MainActivity = this.activity
        when (flag) {
            0 -> {
                val adsProvider: UrlRewriter = activity.adsProvider
                val aegColorPalette: AegColorPalette = activity.aegColorPalette
                val painter: PaletteViewPainter = activity.painter
                return AdRenderingParams(adsProvider, aegColorPalette, painter)
            }
            else -> {
                val aegColorPalette = activity.aegColorPalette
                val background = AegColorRole.BACKGROUND
                val statusBar = aegColorPalette.colorOf(background)
                // Below API 35 the status and navigation bars get the background color directly;
                // from 35 on only the root view's background is set.
                if (Build.VERSION.SDK_INT < 35) {
                    activity.window.statusBarColor = statusBar
                    activity.window.navigationBarColor = statusBar
                }
                activity.binding.root.background = ColorDrawable(statusBar)
                val viewModel = activity.adsProvider2.value as AdRenderingParams
                val navigationBar: BottomNavigationView = activity.binding.bottomNavigation
                val painter = viewModel.painter
                painter.paint(navigationBar)

                val adsProvider = viewModel.adsProvider
                val palette = viewModel.aegColorPalette
                val selectedColor = readSetting(adsProvider, SelectedTabColorSetting.DEFAULT, null)
                // Each tab color is built by ColorParser.parse from a palette role and the
                // matching stored setting, read with a null fallback.
                val checked = intArrayOf(android.R.attr.state_checked) to
                    ColorParser.parse(palette.colorOf(AegColorRole.SELECTED), selectedColor)
                val unselectedColor = readSetting(adsProvider, UnselectedTabColorFlag, null)
                // A negated attribute id matches views that are not in that state, so these two
                // entries split the items into checked and unchecked.
                val unchecked = intArrayOf(-android.R.attr.state_checked) to
                    ColorParser.parse(palette.colorOf(AegColorRole.UNSELECTED), unselectedColor)
                val stateColors = arrayOf(checked, unchecked)
                val states = ArrayList<IntArray>(2)
                val colors = ArrayList<Int>(2)
                // Unzips the pairs into parallel arrays, because ColorStateList pairs states[i]
                // with colors[i] and uses the first state that matches.
                for (pair in stateColors) {
                    states.add(pair.first)
                    colors.add(pair.second)
                }
                val tabColors = ColorStateList(states.toTypedArray(), colors.toIntArray())
                val tabBarColor = readSetting(adsProvider, TabBarColorSetting.DEFAULT, null)
                // The bar uses the BACKGROUND role, the same role as the system bars above,
                // combined with the tab bar color setting.
                val barColor = ColorParser.parse(palette.colorOf(background), tabBarColor)
                navigationBar.itemTextColor = tabColors
                navigationBar.itemIconTintList = tabColors
                navigationBar.setBackgroundColor(barColor)
                return Unit
            }
        }
    }
}
