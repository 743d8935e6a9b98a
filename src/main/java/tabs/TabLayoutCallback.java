package tabs;

import app.dispatch3.PaletteViewPainter;

import com.google.android.material.tabs.TabLayout;

import com.google.android.material.tabs.TabLayout.OnTabSelectedListener;
import com.google.android.material.tabs.TabLayout.Tab;

/**
 * Reacts only to reselection of a tab; plain selection and unselection do nothing.
 */
public final class TabLayoutCallback implements OnTabSelectedListener {
    public final PaletteViewPainter navigator;
    public final TabLayout tabLayout;

    public TabLayoutCallback(PaletteViewPainter navigator, TabLayout tabLayout) {
        this.navigator = navigator;
        this.tabLayout = tabLayout;
    }

    @Override // TabLayout.OnTabSelectedListener
    public final void onTabSelected(Tab tab) {
    }

    @Override // TabLayout.OnTabSelectedListener
    public final void onTabUnselected(Tab tab) {
    }

    @Override // TabLayout.OnTabSelectedListener
    public final void onTabReselected(Tab tab) {
        // Tapping an already selected tab repaints the tab layout through the navigator; the tab
        // passed in is not used.
        navigator.paint(tabLayout);
    }
}
