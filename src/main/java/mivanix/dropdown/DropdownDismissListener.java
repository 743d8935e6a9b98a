/*
 * Click listener that closes a dropdown's popup. On each click it reads the dropdown's popupWindow
 * field and dismisses it if one is set. The mode given to the constructor picks a switch branch,
 * but every mode takes the same path.
 */
package mivanix.dropdown;

import android.view.View;
import android.widget.PopupWindow;

import com.synotec.source.core.ui.mivaNix.dropdown.MivaNixDropdown;

public final class DropdownDismissListener implements View.OnClickListener {
    public final int mode;
    public final MivaNixDropdown dropdown;

    public DropdownDismissListener(MivaNixDropdown mivaNixDropdown, int i) {
        this.mode = i;
        this.dropdown = mivaNixDropdown;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PopupWindow popupWindow = this.dropdown.popupWindow;
                // The field is null when no popup has been created, and then the click does
                // nothing.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    return;
                }
                return;
            default:
                PopupWindow popupWindow2 = this.dropdown.popupWindow;
                if (popupWindow2 != null) {
                    popupWindow2.dismiss();
                    return;
                }
                return;
        }
    }
}
