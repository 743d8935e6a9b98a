package tabs;

import app.dispatch3.PaletteViewPainter;

import com.synotec.source.core.ui.AEGTabLayout;

import widgets.FlowLauncherBlock;
import widgets.MenuItemClickListener;

/**
 * Reacts only to reselection of a menu item; plain selection and unselection do nothing.
 */
public final class TabLayoutCallback implements MenuItemClickListener {
    public final PaletteViewPainter navigator;
    public final AEGTabLayout tabLayout;

    public TabLayoutCallback(PaletteViewPainter navigator, AEGTabLayout tabLayout) {
        this.navigator = navigator;
        this.tabLayout = tabLayout;
    }

    @Override // widgets.MenuItemClickListener
    public final void onItemSelected(FlowLauncherBlock flowLauncherBlock) {
    }

    @Override // widgets.MenuItemClickListener
    public final void onItemUnselected(FlowLauncherBlock flowLauncherBlock) {
    }

    @Override // widgets.MenuItemClickListener
    public final void onItemReselected(FlowLauncherBlock flowLauncherBlock) {
        // Tapping an already selected item repaints the tab layout through the navigator; the item
        // passed in is not used.
        navigator.paint(tabLayout);
    }
}
