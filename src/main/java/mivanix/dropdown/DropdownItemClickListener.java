/*
 * Handles a tap on a dropdown row. If the tapped position differs from the dropdown's last
 * selected index, it resolves the matching option and copies its title into selectedTitle, into
 * the dropdown's own text and into the binding's title view. It then reports the position to
 * onSelectedListener. In every case the popup, if present, is dismissed at the end.
 */
package mivanix.dropdown;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.synotec.source.core.ui.mivaNix.dropdown.MivaNixDropdown;

import kotlin.collections.CollectionsKt;

import options.TitledOption;

public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final MivaNixDropdown dropdown;

    public DropdownItemClickListener(MivaNixDropdown mivaNixDropdown) {
        this.dropdown = mivaNixDropdown;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        MivaNixDropdown mivaNixDropdown = this.dropdown;
        Integer lastSelectedIndex = mivaNixDropdown.getLastSelectedIndex();
        // A null last index counts as no selection, so the first tap is always applied. Tapping
        // the row that is already selected skips straight to dismissal.
        if (lastSelectedIndex == null || lastSelectedIndex.intValue() != i) {
            TitledOption option = (DropdownOption) CollectionsKt.getOrNull(mivaNixDropdown.items, i);
            // Falls back to the first option when the position has none.
            if (option == null) {
                option = (DropdownOption) CollectionsKt.firstOrNull(mivaNixDropdown.items);
                if (option == null) {
                    // With an empty item list nothing is applied and the popup stays open.
                    return;
                }
            }
            mivaNixDropdown.selectedTitle = option.getTitle();
            mivaNixDropdown.setText(option.getTitle());
            mivaNixDropdown.binding.title.setText(option.getTitle());
            DropdownIndexListener dropdownIndexListener = mivaNixDropdown.onSelectedListener;
            if (dropdownIndexListener != null) {
                // The listener gets the tapped position i even when the title came from the
                // first-option fallback.
                dropdownIndexListener.onIndexSelected(i);
            }
        }
        PopupWindow popupWindow = mivaNixDropdown.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
